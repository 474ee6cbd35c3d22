package app.family

// kind: 0 opens the add-member flow, 1 flags an invalid mail, 2 starts loading, anything else stops loading
class FamilyStateUpdate(
    private val familyState: NoFamilyState,
    private val kind: Int) : (ProfileState) -> ProfileState {
    override fun invoke(state: ProfileState): ProfileState {
        return when(kind) {
            0 -> state.copy(familySubscriptionState = familyState.copy(isAddFamilyMemberFlow = true))
            1 -> state.copy(familySubscriptionState = familyState.copy(isMailValidationError = true))
            2 -> state.copy(familySubscriptionState = familyState.copy(isAddFamilyMemberLoading = true))
            else -> state.copy(familySubscriptionState = familyState.copy(isAddFamilyMemberLoading = false))
        }
    }
}
