/*
 * Names the multi-purpose handler DatabaseAccess for the remote code.
 */
package app.remote

typealias DatabaseAccess = app.vallevex.MultiPurposeHandler
