/*
 * Gives app.alerts.Channel the name NotificationChannelConfig in this package.
 */
package alerts

typealias NotificationChannelConfig = app.alerts.Channel
