/*
 * Short names for the three family subscription status variants.
 */
package app.user

typealias InviterStatus = alerts.FamilySubscriptionStatus.Inviter

typealias InviteeStatus = alerts.FamilySubscriptionStatus.Invitee

typealias NoFamilyStatus = alerts.FamilySubscriptionStatus.FamilyStatusNone
