/*
 * Lets this package refer to app.ui.util.AppResources as AppResources.
 */
package resources

typealias AppResources = app.ui.util.AppResources
