/*
 * Makes the login event and message-effect types available in the login package.
 */
package login

typealias LoginEvent = app.login.LoginEvent

typealias ShowMessageEffect = app.login.ShowMessageEffect
