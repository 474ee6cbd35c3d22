/*
 * Backs the profile edit screen. It loads the user's name and email once, mirrors the family
 * subscription status from the repository's state flow, and turns screen events into state
 * updates, saves, logout, account deletion, navigation and message effects. Name edits stay only
 * in state until ReportState compares them with the loaded name.
 */
package profile

import alerts.FamilySubscriptionStatus
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import auth.AuthRepository
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.mvi.BaseViewModel
import app.country.repository.SubscriptionManager2
import resources.AppResources

class ProfileViewModel(
    private val resources: AppResources,
    private val authComponents: AuthRepository,
    private val userRepository: SubscriptionManager2
) : BaseViewModel<ProfileEvent, EditProfileState>(
    EditProfileState(
        name = "",
        email = "",
        familySubscriptionStatus = FamilySubscriptionStatus.FamilyStatusNone
    )
) {

    /**
     * The name as loaded at start, used as the baseline for deciding whether ReportState needs a
     * save.
     */
    var userName = ""

    init {
        viewModelScope.launch {
            // A null profile ends the load early and leaves the empty initial state in place.
            val profile = userRepository.resolveUserEmail() ?: return@launch
            userName = profile.name.orEmpty()

            updateState {
                copy(
                    name = profile.name.orEmpty(),
                    email = profile.email,
                    familySubscriptionStatus = userRepository.stateFlow.value
                )
            }
        }

        // Keeps familySubscriptionStatus in step with every later status change for as long as
        // viewModelScope is active.
        userRepository.stateFlow.asStateFlow().onEach { familySubscriptionStatus ->
            updateState { copy(familySubscriptionStatus = familySubscriptionStatus) }
        }.launchIn(viewModelScope)
    }

    override fun handleEvent(event: ProfileEvent) {
        when (event) {
            is ChangeUserName -> updateState { copy(name = event.name) }
            ReportState -> {
                // Only a changed name is saved. For example, a loaded "Ann" edited to "Anna" is
                // saved, but one edited back to "Ann" is not.
                if (state.value.name != userName) {
                    viewModelScope.launch { userRepository.updateUserName(state.value.name) }
                }

                emitIdle()
            }

            ReportRange -> {
                authComponents.logout()

                navigate(ActionOnlyNavDirections(2131361860))
            }

            ReportFilter -> effect(NavigateBack)

            is ReportArrival -> {
                // Deletion is launched and navigation follows at once, without waiting for the
                // deletion to complete.
                viewModelScope.launch { userRepository.deleteAccount() }
                navigate(ActionOnlyNavDirections(2131361860))
            }

            ReportTotals -> {
                viewModelScope.launch {
                    // first() returns the state flow's current value at once, so the message
                    // matches the status at the moment of the event.
                    when (userRepository.stateFlow.asStateFlow().first()) {
                        is FamilySubscriptionStatus.Inviter -> effect(
                            ShowMessage(
                                resources.getString(
                                    resId = 2132017295
                                )
                            )
                        )

                        is FamilySubscriptionStatus.Invitee -> effect(
                            ShowMessage(
                                resources.getString(
                                    resId = 2132017296
                                )
                            )
                        )

                        FamilySubscriptionStatus.FamilyStatusNone -> {
                        }
                    }
                }
            }

            ReportViewModelInitialized -> syncFamilyEvent()
        }
    }

    private fun syncFamilyEvent() {
        // Each missing piece (cached user, email or user id) ends the sync silently.
        val cachedUser = userRepository.cachedUserInfo ?: return
        val email = cachedUser.email ?: return
        val userId = userRepository.userRepository.getUserId() ?: return
        // The sync is launched in the repository's scope, so clearing this view model does not
        // cancel it.
        userRepository.scope.launch {
            userRepository.syncFamilyMember(
                email = email,
                subscriptionOwnerId = userId
            )
        }
    }

}
