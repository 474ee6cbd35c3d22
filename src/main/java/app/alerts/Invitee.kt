/*
 * Shorter local name for the family subscription status invitee type.
 */
package app.alerts

typealias Invitee = alerts.FamilySubscriptionStatus.Invitee
