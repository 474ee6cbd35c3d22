/*
 * Family state of a user who invited someone, holding the invitee's mail.
 */
package app.family

data class InviterState(val inviteeMail: String) : FamilySubscriptionState {
    override fun toString(): String = "Inviter(inviteeMail=$inviteeMail)"
}
