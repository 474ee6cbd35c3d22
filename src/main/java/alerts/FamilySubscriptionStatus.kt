package alerts

/**
 * The user's place in a family plan. Also known as InviteState, InvitationEntity and, by case,
 * Inviter/InviterStatus, Invitee/InviteeStatus, NoFamilyStatus.
 */
sealed interface FamilySubscriptionStatus {
    /** The user invited [inviteeMail] into their plan. */
    data class Inviter(val inviteeMail: String) : FamilySubscriptionStatus

    /** The user was invited by [inviterMail]. */
    data class Invitee(val inviterMail: String) : FamilySubscriptionStatus

    data object FamilyStatusNone : FamilySubscriptionStatus

    companion object {
        val Idle: FamilySubscriptionStatus get() = FamilyStatusNone
    }
}
