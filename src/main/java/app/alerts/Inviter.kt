/*
 * Shorter local name for the family subscription status inviter type.
 */
package app.alerts

typealias Inviter = alerts.FamilySubscriptionStatus.Inviter
