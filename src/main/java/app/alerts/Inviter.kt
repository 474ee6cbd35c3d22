package app.alerts

/**
 * Mirror of Invitee: the inviter record stores the invitee's mail.
 */
data class Inviter(val inviteeMail: String) : InvitationEntity
