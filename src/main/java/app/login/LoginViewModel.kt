/*
 * Drives the login screen. handleEvent turns login events into state updates, effects and
 * navigation. Field edits update a private form model and recompute whether login is enabled.
 * Sign-in validates the form, calls the auth service, then runs a post-sign-in sequence: analytics
 * sync, re-authentication, country setup, entitlement check, navigation home and family purchase
 * sync. Failures re-enable login and show a failure dialog, while validation problems and status
 * notices go out as message effects with localized strings.
 */
package app.login

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.country.repository.CountryRepository
import app.country.repository.SubscriptionManager2
import app.data.PurchaseRepository
import app.data.TravelRepository
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.resources.AppResources
import app.support.Analytics
import app.vallevex.LocalDataStore
import auth.AuthRepository
import com.cyrotia.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import time.DateUtils

class LoginViewModel(
    private val analytics: Analytics,
    private val navigator: LocalDataStore,
    private val authService: AuthRepository,
    private val countriesRepository: CountryRepository,
    private val userRepository: SubscriptionManager2,
    private val appResources: AppResources,
    private val purchaseRepository: PurchaseRepository,
    private val travelRepository: TravelRepository
) : BaseViewModel<ViewEvent, LoginState>(
    LoginState(
        isLoginEnabled = true,
        isSignUpEnabled = false
    )
) {

    /**
     * Holds the latest field text, kept apart from LoginState. It starts empty, so signing in
     * before any edit fails validation with the email message.
     */
    private var formState = LoginModel(
        email = "",
        password = ""
    )

    /**
     * Formats as two-digit day, two-digit month and four-digit year in UTC, so the text does not
     * depend on the device time zone.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        .apply { timeZone = DateUtils.UTC }

    override fun handleEvent(event: ViewEvent) {
        // Any ViewEvent that is not a LoginEvent makes this cast throw ClassCastException.
        when (val loginEvent = event as LoginEvent) {
            SignIn -> {
                // Login is disabled while the request runs. Each validation and failure path below
                // sets it back to true, but the success path leaves it off.
                updateState { it.copy(isLoginEnabled = false) }
                // Email is checked before password, so with both empty only the email message is
                // shown.
                if (formState.email.isEmpty()) {
                    updateState { it.copy(isLoginEnabled = true) }
                    emitEffect(ShowMessageEffect(appResources.getString(R.string.Please_enter_an_email)))
                } else if (formState.password.isEmpty()) {
                    updateState { it.copy(isLoginEnabled = true) }
                    emitEffect(ShowMessageEffect(appResources.getString(R.string.Please_enter_a_password)))
                } else {
                    // These copies are taken before launching, so edits made while the request
                    // runs do not change what is sent.
                    val email = formState.email
                    val password = formState.password
                    viewModelScope.launch {
                        runCatching { authService.signIn(email, password) }
                            .onSuccess {
                                // The steps after sign-in run in order, each suspending before the
                                // next. A failure in them is shown as a sign-in failure is.
                                viewModelScope.launch {
                                    runCatching {
                                        // The date comes from the current time at sign-in and is
                                        // formatted through dateFormat.
                                        val installationDate = dateFormat.format(Date())
                                        analytics.syncAppInfo(installationDate)
                                        purchaseRepository.reAuth()
                                        loadUserInfo()
                                        checkPremiumAccess()
                                        navigate(ActionOnlyNavDirections(R.id.action_login_to_home))
                                        // A pending route is read only when the user is still
                                        // logged in, and it is cleared if one exists.
                                        if (authService.isLoggedIn()) {
                                            val pendingRoute = navigator.readPendingRoute()
                                            if (pendingRoute != null) {
                                                navigator.clearPendingRoute(pendingRoute)
                                            }
                                        }
                                        userRepository.syncFamilyPurchase()
                                    }.onFailure { error ->
                                        updateState { it.copy(isLoginEnabled = true) }
                                        setEffect { ShowFailureDialog(error) }
                                    }
                                }
                            }
                            .onFailure { error ->
                                updateState { it.copy(isLoginEnabled = true) }
                                setEffect { ShowFailureDialog(error) }
                            }
                    }
                }
            }

            OpenRegistration -> {
                navigate(ActionOnlyNavDirections(R.id.action_login_to_register))
            }

            SendPasswordReset -> {
                if (formState.email.isEmpty()) {
                    updateState { it.copy(isLoginEnabled = true) }
                    emitEffect(ShowMessageEffect(appResources.getString(R.string.Please_enter_an_email)))
                } else {
                    viewModelScope.launch {
                        // Unlike sign-in, formState.email is read when the coroutine runs, not
                        // when the event arrives.
                        runCatching { authService.sendPasswordResetEmail2(formState.email) }
                            .onSuccess {
                                updateState { it.copy(isLoginEnabled = true) }
                                emitEffect(ShowMessageEffect(appResources.getString(R.string.We_ve_sent_you_a_link_to_reset_your_password)))
                            }
                            .onFailure { error ->
                                updateState { it.copy(isLoginEnabled = true) }
                                setEffect { ShowFailureDialog(error) }
                            }
                    }
                }
            }

            is EmailChanged -> {
                formState = formState.copy(email = loginEvent.email)
                // Login is enabled only when both fields are non-blank: email "a@b" with password
                // "   " gives false.
                updateState {
                    it.copy(
                        isLoginEnabled = !loginEvent.email.isBlank() &&
                                !formState.password.isBlank()
                    )
                }
            }

            is PasswordChanged -> {
                formState = formState.copy(password = loginEvent.password)
                // Mirrors the email case, pairing the new password with the stored email.
                updateState {
                    it.copy(
                        isLoginEnabled = !formState.email.isBlank() &&
                                !loginEvent.password.isBlank()
                    )
                }
            }
        }
    }

    private suspend fun loadUserInfo() {
        // Nothing is set when the resolved user or its country code is null.
        userRepository.resolveUserEmail()?.residentCountryCodeProperty?.let {
            countriesRepository.setWantedCountryCode(it)
        }
    }

    private suspend fun checkPremiumAccess() {
        // Each check returns early: a signed-out or non-entitled user gets no message and no trip
        // sync.
        if (!authService.isLoggedIn()) return
        
        val isEntitled = purchaseRepository.refreshSubscriptionStatus()
        if (!isEntitled) return

        val isLegacy = purchaseRepository.isEligibleForLegacyPlan()
        // Entitled legacy-plan users get a message instead of a trip sync.
        if (isLegacy) {
            emitEffect(ShowMessageEffect(appResources.getString(R.string.This_app_is_no_longer_available_to_you_because_you_are_using_a_legacy_plan)))
        } else {
            travelRepository.syncTrips()
        }
    }
}
