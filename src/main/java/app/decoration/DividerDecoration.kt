/*
 * Exposes the list divider decoration under the name DividerDecoration.
 */
package app.decoration

typealias DividerDecoration = decoration.ListDividerDecoration
