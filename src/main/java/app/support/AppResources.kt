/*
 * Names the UI utility resources type for the support package.
 */
package app.support

typealias AppResources = app.ui.util.AppResources
