/*
 * Gives alerts.FamilySubscriptionStatus three names in app.alerts, all one type.
 */
package app.alerts

typealias InviteState = alerts.FamilySubscriptionStatus

typealias InvitationEntity = alerts.FamilySubscriptionStatus

typealias FamilySubscriptionStatus = alerts.FamilySubscriptionStatus
