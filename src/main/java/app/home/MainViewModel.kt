package app.home

import android.annotation.SuppressLint
import android.location.Geocoder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country.repository.CountryRepository
import app.country.repository.SubscriptionManager2
import app.repository.PurchaseRepository
import app.repository.TravelRepository
import app.resources.AppResources
import app.support.Analytics
import app.vallevex.LocalDataStore
import auth.AuthRepository
import com.google.android.gms.location.FusedLocationProviderClient
import com.cyrotia.presentation.main.MainEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import time.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainViewModel(
    private val analytics: Analytics,
    localDataStore: LocalDataStore,
    private val authRepository: AuthRepository,
    private val countriesRepository: CountryRepository,
    private val sessionRepository: SubscriptionManager2,
    private val resources: AppResources,
    private val purchaseRepository: PurchaseRepository,
    private val travelRepository: TravelRepository,
): ViewModel() {

    /**
     * Rendezvous channel: a send suspends until a collector takes the event, and each event
     * reaches only one collector.
     */
    private val _events = Channel<Any>()
    val events = _events.receiveAsFlow()
    private val loadingState = MutableStateFlow(false)

    private var pendingJob: Job? = null
    /**
     * The logged day follows DateUtils.timeZone, not the device zone.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        timeZone = DateUtils.timeZone
    }

    var retentionDays = 30

    /** The month and year last shown, as the activity reads them on resume. */
    var calendarMonthYear: String? = null

    /** The screen the activity shows. */
    var destinationId = 0

    /** The activity reads the onboarding state and the preferences file through these. */
    val prefsUC: MainViewModel get() = this
    val prefsRepository: MainViewModel get() = this
    val prefsStorage get() = sessionRepository.preferences

    /** Onboarding lasts until the location screen has shown its country list onboarding. */
    fun isOnBoardingProgress(): Boolean =
        sessionRepository.preferences.prefs.getBoolean("show_country_list_onboarding", true)

    init {
        val prefs = sessionRepository.preferences.prefs
        // Counts ViewModel creations. A missing key reads as 0, so the first open stores 1.
        val openAppCount = prefs.getInt("open_app_count", 0) + 1
        prefs.edit().putInt("open_app_count", openAppCount).apply()
        // Both flags are reset on every creation, so these screens may show again in each session.
        prefs.edit().putBoolean("permission_dialog_shown", false).apply()
        prefs.edit().putBoolean("promo_screen_shown", false).apply()
        analytics.logAppOpenDate(dateFormat.format(Date()))
        viewModelScope.launch { observeFamilyState() }
        // Every emission of the travels flow triggers a reload. Collection ends when
        // viewModelScope is cancelled.
        travelRepository.observeTravels()
            .onEach { retryLoad() }
            .launchIn(viewModelScope)
        // A pending id is applied only for a logged-in user. A null id means there is nothing to
        // apply.
        if (authRepository.isLoggedIn()) {
            val pendingId = localDataStore.getPendingId()
            if (pendingId != null) {
                localDataStore.applyPendingId(pendingId)
            }
        }
        // The countries' residence rules are stored from the server on each start.
        viewModelScope.launch { countriesRepository.loadAllCountryInformation() }
        viewModelScope.launch { syncFamilyOnStart() }
        viewModelScope.launch { syncTravelsOnStart() }
        if (authRepository.isLoggedIn()) {
            // Each LoginEvent also launches loginFlow. Earlier runs are not cancelled, so several
            // can overlap.
            viewModelScope.launch { loginFlow() }
        }
    }

    fun handleEvent(event: Event) {
        when (event) {
            is Event.LoginEvent -> {
                // Only a signed-in user runs the login flow.
                if (authRepository.isLoggedIn()) {
                    viewModelScope.launch { loginFlow() }
                }
            }
            is Event.CancelEvent -> {
                // This does nothing when no job is pending.
                pendingJob?.cancel()
            }
            is Event.NotificationsEvent -> {
                analytics.logNotificationsStatus(
                    authorizied = event.isAllowed
                )
            }
            is Event.EnterInAppLocationEvent -> {
                // This is logged before the save starts, so it is recorded even if the save fails.
                analytics.logEnterInAppLocation(
                    location = event.countryCode
                )
                viewModelScope.launch {
                    saveEnterInAppLocation(
                        event.countryCode,
                        event.date,
                    )
                }
            }
        }
    }

    /**
     * The activity's events: resume runs the login flow, pause stops a pending check, and a new
     * month checks again.
     */
    fun onEvent(event: MainEvent) {
        when (event) {
            MainEvent.OnResume -> handleEvent(Event.LoginEvent)
            MainEvent.OnPause -> handleEvent(Event.CancelEvent)
            is MainEvent.CalendarMonthYearChanged -> {
                val previous = calendarMonthYear
                calendarMonthYear = event.monthYear
                if (previous != null && previous != event.monthYear) {
                    viewModelScope.launch { retryLoad() }
                }
            }
            is MainEvent.DestinationChanged -> destinationId = event.destinationId
        }
    }

    /** Records the country the phone is in, found from its last location. */
    @SuppressLint("MissingPermission")
    suspend fun detectCurrentCountry(locationClient: FusedLocationProviderClient, geocoder: Geocoder) {
        val location = runCatching { locationClient.lastLocation.await() }.getOrNull() ?: return
        @Suppress("DEPRECATION")
        val countryCode = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.countryCode ?: return
        handleEvent(Event.EnterInAppLocationEvent(countryCode, dateFormat.format(Date())))
    }

    /**
     * Checks the subscription again after the trips changed; a check still running is replaced,
     * and CancelEvent stops it.
     */
    private suspend fun retryLoad() {
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            loadingState.value = true
            if (authRepository.isLoggedIn()) {
                purchaseRepository.refreshSubscriptionStatus()
            }
            loadingState.value = false
        }
    }

    /** Passes each change of the family plan, as the backend reports it, to [events]. */
    private suspend fun observeFamilyState() {
        sessionRepository.stateFlow.collect { _events.send(it) }
    }

    private suspend fun syncFamilyOnStart() {
        if (authRepository.isLoggedIn()) {
            sessionRepository.syncFamilyPurchase()
        }
    }

    /** Trips are synced only for an entitled user who is not on the legacy plan. */
    private suspend fun syncTravelsOnStart() {
        if (authRepository.isLoggedIn() && purchaseRepository.refreshSubscriptionStatus() &&
            !purchaseRepository.isEligibleForLegacyPlan()
        ) {
            travelRepository.syncTrips()
        }
    }

    private suspend fun saveEnterInAppLocation(
        countryCode: String,
        date: String
    ) {
        analytics.updateLastLocation(countryCode)
        analytics.updateLastLocationDate(date)
    }

    /** Renews the subscription and takes the wanted country from the profile. */
    private suspend fun loginFlow() {
        purchaseRepository.reAuth()
        sessionRepository.resolveUserEmail()?.residentCountryCodeProperty?.let {
            countriesRepository.setWantedCountryCode(it)
        }
    }

    sealed interface Event {
        object LoginEvent : Event
        object CancelEvent : Event
        data class NotificationsEvent(
            val isAllowed: Boolean
        ) : Event
        data class EnterInAppLocationEvent(
            val countryCode: String,
            val date: String,
        ) : Event
    }
}
