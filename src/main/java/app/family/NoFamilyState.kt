/*
 * Family state with no link yet; its flags drive the add-member form, and each change is made
 * through copy, as FamilyStateUpdate does.
 */
package app.family

data class NoFamilyState(
    val isAddFamilyMemberFlow: Boolean = false,
    val inviteeMail: String = "",
    val isMailValidationError: Boolean = false,
    val isAddFamilyMemberLoading: Boolean = false
) : FamilySubscriptionState {
    override fun toString(): String =
        "None(isAddFamilyMemberFlow=$isAddFamilyMemberFlow, inviteeMail=$inviteeMail, " +
            "isMailValidationError=$isMailValidationError, isAddFamilyMemberLoading=$isAddFamilyMemberLoading)"
}
