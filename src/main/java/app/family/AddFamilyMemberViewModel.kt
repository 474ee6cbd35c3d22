/*
 * Holds the profile screen's state and turns UI events into navigation effects, messages or state
 * changes, including inviting a family member by mail. Every event goes through handleEvent. State
 * changes go through updateState with small update objects, and one-shot outputs go through
 * emitEffect or emitEffectWithDelay. Two flows collected in init map the family status to a
 * FamilySubscriptionState. As a result, a successful invite ends by pushing InviterStatus into the
 * repository flow rather than by editing the state directly.
 */
package app.family

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.arrival.MailUpdate
import app.register.FieldUpdate
import app.register.ValueUpdate
import app.resources.AppResources
import app.user.InviteeStatus
import app.user.InviterStatus
import app.user.NoFamilyStatus
import app.vallevex.MultiPurposeHandler
import com.cyrotia.R
import com.cyrotia.data.remote.dto.FamilyMemberDto
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * The initial state is built at construction: sign-in, the coarse location grant and the
 * notification setting are read at once, while name, mail and hint start empty and the family part
 * starts as a default NoFamilyState.
 */
class AddFamilyMemberViewModel(
    val resources: AppResources,
    val sessionManager: auth.AuthRepository,
    val userRepository: app.country.repository.UserRepository,
    val permissionHelper: app.ui.PermissionHelper,
    subscriptionEventManager: app.subscription.SubscriptionEventManager,
    ) : app.mvi.BaseViewModel<ProfileEvent, ProfileState>(initialState = ProfileState(
    isAuth = sessionManager.isLoggedIn(),
    name = "",
    titleHint = "",
    mail = "",
    isLocationPermissionGranted = permissionHelper.context.checkSelfPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED,
    isNotificationEnabled = app.ui.support.UiSupportUtils.areNotificationsEnabled(permissionHelper.context),
    hasSubscription = false,
    familySubscriptionState = NoFamilyState())) {

    /**
     * Matches the whole string as a mail: 1 to 256 local characters from letters, digits and + . _
     * % -, then @, a label starting with a letter or digit, and at least one dot plus label, so a
     * mail with no dot after the @ is rejected.
     */
    private val emailValidator = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+").toRegex()

    /**
     * Only SaveEvent's coroutine sets this, from the refreshed sign-in flag; until a SaveEvent has
     * completed it stays false, so DeleteEvent navigates instead of opening the form.
     */
    var isConfirmPending = false

    override fun handleEvent(event: ProfileEvent) {
        when(event) {
            is SelectEvent -> {
                // Navigation events emit a fixed action and leave the state untouched.
                emitEffect(ActionOnlyNavDirections(2131361876))
            }
            is SaveEvent -> {
                viewModelScope.launch {
                    // A null result leaves name and mail empty; the permission and notification
                    // flags are read again so the state follows changes made since construction.
                    val me = userRepository.resolveUserEmail()
                    val newState = state.value.copy(
                            isAuth = sessionManager.isLoggedIn(),
                            name = me?.name ?: "",
                            mail = me?.email ?: "",
                            isLocationPermissionGranted = permissionHelper.context.checkSelfPermission(
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED,
                            isNotificationEnabled = app.ui.support.UiSupportUtils.areNotificationsEnabled(permissionHelper.context))
                    // A signed-in user's "add a family member" opens the invite; signed out it leads to sign-in.
                    isConfirmPending = newState.isAuth
                    updateState(ValueUpdate(newState, 8))
                }
            }
            is BackEvent -> {
                emitEffect(ActionOnlyNavDirections(2131361878))
            }
            is SubmitEvent -> {
                emitEffect(ActionOnlyNavDirections(2131361875))
            }
            is DeleteEvent -> {
                val familyState = state.value.familySubscriptionState
                // Acts only while no family link exists; with isConfirmPending true, kind 0 of
                // FamilyStateUpdate sets isAddFamilyMemberFlow, otherwise it navigates.
                if (familyState is NoFamilyState) {
                    if (isConfirmPending) {
                        updateState(FamilyStateUpdate(familyState, 0))
                    } else {
                        emitEffect(ActionOnlyNavDirections(2131361877))
                    }
                }
            }
            is RefreshEvent -> {
                emitEffect(ActionOnlyNavDirections(2131361874))
            }
            is OpenEvent -> {
                emitEffect(ActionOnlyNavDirections(2131361873))
            }
            is SearchEvent -> {
                emitEffectWithDelay(ShowSearch)
            }
            is DismissEvent -> {
                emitEffectWithDelay(ShowDialog)
            }
            is FamilyMemberMailChanged -> {
                val familyState = state.value.familySubscriptionState
                if (familyState is NoFamilyState) {
                    updateState(app.arrival.DispatchLambda(5, familyState, event.mail))
                }
            }
            is AddFamilyMember -> {
                val email = event.memberMail
                // The ?: return leaves handleEvent early when a family link already exists, so
                // nothing is validated or written.
                val noFamilyState = state.value.familySubscriptionState as? NoFamilyState ?: return
                if (!emailValidator.matches(email)) {
                    // Kind 1 sets isMailValidationError and stops here, before any loading flag or
                    // repository call.
                    updateState(FamilyStateUpdate(noFamilyState, 1))
                    return
                }
                val currentFamilyState = state.value.familySubscriptionState as? NoFamilyState ?: return
                // Kind 2 turns on loading; the failure branch later applies kind 3 to this same
                // pre-loading snapshot, which clears loading again.
                updateState(FamilyStateUpdate(currentFamilyState, 2))
                viewModelScope.launch {
                    // On a true result three records are written: the invitee's promo entry, keyed
                    // by MultiPurposeHandler.normalizeKey of the mail and holding the senior's
                    // purchase id and mail; the senior's entry holding the lowercased invitee
                    // mail; and that mail under the current user's details.
                    if (userRepository.checkFamilyAccess(email)) {
                        val me = userRepository.userRepository.currentUserId() ?: ""
                        val senior =  userRepository.cachedUserInfo
                        val seniorMail =  senior?.email ?: ""
                        val seniorPurchaseId =  senior?.purchaseId ?: ""
                        val db = userRepository.firestore.value
                        val query1 = db.child("promo")
                            .child("family")
                            .child("familyMembers")
                            .child(MultiPurposeHandler.normalizeKey(email))
                        query1.setValue(FamilyMemberDto(seniorPurchaseId, seniorMail))
                        val query2 = db.child("promo")
                            .child("family")
                            .child("seniorFamilyMembers")
                            .child(MultiPurposeHandler.normalizeKey(seniorMail))
                            .child("familyMember")
                        query2.setValue(email.lowercase())
                        val query3 = db.child("users")
                            .child(me)
                            .child("details")
                            .child("purchuase")
                            .child("familyMember")
                        query3.setValue(email.lowercase())
                        // Success does not clear loading itself: the init collector maps this
                        // InviterStatus to InviterState(email), which replaces the NoFamilyState
                        // holding the loading flag.
                        userRepository.stateFlow.value = InviterStatus(email)
                        emitEffectWithDelay(ShowMessage(resources.getString(R.string.family_member_add_success)))
                        updateState(MailUpdate(email, 5))
                    } else {
                        updateState(FamilyStateUpdate(currentFamilyState, 3))
                        emitEffectWithDelay(ShowMessage(message = resources.getString(R.string.family_member_not_found)))
                    }
                }
            }
        }
    }

    init {
        // Both collectors map a status to a FamilySubscriptionState and apply it the same way, so
        // the latest emission of either flow decides the family part; each StateFlow delivers its
        // current value as soon as collection starts.
        userRepository.stateFlow.asStateFlow()
            .onEach { subscription ->
                val familyState = when (subscription) {
                    is NoFamilyStatus ->
                        NoFamilyState()
                    is InviterStatus ->
                        InviterState(subscription.inviteeMail)
                    is InviteeStatus ->
                        InviteeState(subscription.inviterMail)
                }
                updateState(ValueUpdate(familyState, 9))
            }
            .launchIn(viewModelScope)
        subscriptionEventManager.flow
            .asStateFlow()
            .onEach { subscription ->
                val familyState = when(subscription) {
                    is InviteeStatus ->
                        InviteeState(subscription.inviterMail)
                    is InviterStatus ->
                        InviterState(subscription.inviteeMail)
                    else -> NoFamilyState()
                }
                updateState(ValueUpdate(familyState, 9))
            }
            .launchIn(viewModelScope)
    }
}
