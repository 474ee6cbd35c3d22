/*
 * Gives the notificationcompat builder and big-text style types short names in this package.
 */
package builder

typealias NotificationBuilder = notificationcompat.NotificationBuilder

typealias BigTextStyle = notificationcompat.BigTextStyleBuilder
