/*
 * Names the UI utility resources type for the resources package.
 */
package app.resources

typealias AppResources = app.ui.util.AppResources
