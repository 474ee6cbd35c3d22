/*
 * Gives decoration.ListDividerDecoration the name ListDivider in the util package.
 */
package util

typealias ListDivider = decoration.ListDividerDecoration
