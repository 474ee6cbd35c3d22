/*
 * Family state of an invited user, holding the inviter's mail.
 */
package app.family

data class InviteeState(val inviterMail: String) : FamilySubscriptionState {
    override fun toString(): String = "Invitee(inviterMail=$inviterMail)"
}
