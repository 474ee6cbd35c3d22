package app.alerts

/**
 * The invitee record stores the other party's address, the inviter's mail.
 */
data class Invitee(val inviterMail: String) : InvitationEntity
