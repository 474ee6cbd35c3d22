/*
 * Drives the arrival screen. It turns a chosen period type into concrete start and end millis,
 * persists the choice and launches background jobs for that range. Construction runs
 * loadInitialPeriod, which restores the stored period type, and starts alert collection on the
 * Default dispatcher. Screen events arrive in handleEvent, which updates state, navigates or
 * launches one-shot jobs. loadTravelsWithDays and createCountryRows hold the day-counting rules,
 * using per-country flags that say whether arrival and departure days count.
 */
package app.arrival

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.alerts.CountryEntity
import app.alerts.CustomPeriod
import app.alerts.HalfYearPeriod
import app.alerts.Period
import app.alerts.PeriodType
import app.alerts.ProfileEntity
import app.alerts.TaxPeriod
import app.alerts.YearPeriod
import app.country.countryByCode
import app.country.repository.CountryRepository
import app.country.repository.NewsRepository
import app.country.repository.SessionRepository
import app.ext.taxPeriodRange
import app.items.CountryItem
import app.items.CountryRow
import app.mvi.BaseViewModel
import app.mvi.EffectEmitterJob
import app.repository.PurchaseRepository
import app.repository.TravelRepository
import app.residency.DayLimitCalculator
import app.residency.PeriodUseCase
import app.resources.AppResources
import app.taxperiod.DateRangeProvider
import app.travel.isExcludedFromCount
import app.travel.sortTravels
import app.tripdays.TripDayCalculator
import auth.AuthRepository
import com.cyrotia.domain.entity.TravelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import time.DateUtils
import time.daysBetween
import time.endOfDay
import time.nowMillis
import time.startOfDay
import java.util.Calendar
import java.util.Locale

/**
 * The initial state has no rows and Period.EMPTY until loadInitialPeriod sets the stored period
 * during init.
 */
class TravelViewModel(
    val repository: TravelRepository,
    val countriesRepository: CountryRepository,
    val sessionRepository: SessionRepository,
    val authRepository: AuthRepository,
    val purchaseRepository: PurchaseRepository,
    val newsRepository: NewsRepository,
    val dateRangeUseCase: PeriodUseCase,
    val taxPeriodUseCase: PeriodUseCase,
    val periodDateProvider: DayLimitCalculator,
    val localeDateProvider: DayLimitCalculator,
    val clockProvider: DayLimitCalculator,
    val dateRangeProvider: DateRangeProvider,
    val periodCalculator: TripDayCalculator,
    val resources: AppResources
) : BaseViewModel<CountryEvent, ArrivalState>(
    initialState = ArrivalState(emptyList(), Period.EMPTY, null, false, false, false, false)
) {

    var lastTaxPeriod: ProfileEntity? = null

    /**
     * The period state update is requested before AlertCollector is launched.
     */
    init {
        loadInitialPeriod()

        // Alert collection runs on Dispatchers.Default, off the main thread, for as long as
        // viewModelScope is active.
        viewModelScope.launch(Dispatchers.Default) {
            AlertCollector(this@TravelViewModel).run()
        }

    }

    suspend fun createCountryItem(
        country: CountryEntity,
        period: Period
    ): CountryItem {
        val fullInfo = countriesRepository.loadCountryFullInformation(country.code)
        val selected = countriesRepository.isCountrySelected(country.code)

        // days is the raw length of the period as given by daysBetween, not the time spent in the
        // country. The zeros and false flags are fixed; only pastDays, the not-resident days and
        // isSelected come from the repository.
        return CountryItem(
            /* days = */ period.startDate.daysBetween(period.endDate).toInt(),
            0,
            0,
            /* pastDays = */ fullInfo.daysToResidence.toInt(),
            /* notResidentAnyCountryPastDays = */ fullInfo.notResidentAnyCountryDaysToResidence?.toInt(),
            /* country = */ country,
            /* type = */ period.type,
            false,
            /* isSelected = */ selected,
            false,
            false
        )
    }

    /**
     * Returns every travel paired with its counted days. Travels are grouped by country code in
     * first-seen order. Each group's full info is loaded once and the group is sorted by
     * sortTravels. previous is reset for each group, so overlaps are only checked between trips to
     * the same country.
     */
    suspend fun loadTravelsWithDays(): List<Pair<TravelEntity, Long>> {
        return repository.getTravels()
            .groupBy { it.countryCode }
            .map { (countryCode, travels) ->
                val fullInfo = countriesRepository.loadCountryFullInformation(countryCode)
                val countArrivalDay = fullInfo.countArrivalDay
                var previous: TravelEntity? = null
                sortTravels(travels).map { travel ->
                    val arrival = travel.arrivalDate.startOfDay()
                    val departure = travel.departureDate
                    // departureEnd is null when departure is null. A departure whose end of day is
                    // 0 or less is treated as missing as well.
                    val departureEnd = departure?.endOfDay()
                    // A trip without a departure date lasts until the end of today
                    val end =
                        if (departureEnd != null && departureEnd > 0L) departureEnd else nowMillis().endOfDay()
                    val daysBetween = arrival.daysBetween(end)
                    val countDepartureDay = fullInfo.countDepartureDay
                    // Above one day, the arrival and departure days are dropped, then added back
                    // by the country flags. For example, daysBetween 5 gives 3 with both flags 0,
                    // 4 with one flag at 1, and 5 with both at 1.
                    var days = when {
                        daysBetween > 1L -> daysBetween - 2 + countArrivalDay + countDepartureDay
                        // At exactly one, the arrival flag gives 1 when the end lies on the
                        // arrival day itself. Failing that, the departure flag gives 1 only if
                        // departure equals the arrival day's end of day; otherwise the result is
                        // 0.
                        daysBetween == 1L && countArrivalDay > 0L && arrival == end.startOfDay() -> 1L
                        daysBetween == 1L && countDepartureDay > 0L ->
                            if (departure == arrival.endOfDay()) 1L else 0L

                        else -> 0L
                    }
                    // This check needs a previous trip to the same country. A previous trip with
                    // no departure counts as departing at 0, so it never overlaps.
                    val last = previous
                    // A day shared with the previous trip is counted only once
                    if ((countArrivalDay != 0L || countDepartureDay != 0L) && last != null) {
                        val lastDeparture = last.departureDate
                        if ((lastDeparture ?: 0L) > arrival) {
                            // With both flags set, any previous departure later than this arrival
                            // removes one day.
                            if (countArrivalDay > 0L && countDepartureDay > 0L) {
                                days -= 1L
                            } else if (countArrivalDay > 0L && last.arrivalDate == arrival &&
                                lastDeparture == arrival.endOfDay()
                            ) {
                                // With only the arrival flag, a day is removed only when the
                                // previous trip arrived at the same instant and left at this
                                // arrival day's end.
                                days -= 1L
                            } else if (countDepartureDay > 0L && lastDeparture == arrival.endOfDay() &&
                                lastDeparture == departureEnd
                            ) {
                                // With only the departure flag, a day is removed when the previous
                                // departure equals both this arrival day's end and this trip's own
                                // departure end of day.
                                days -= 1L
                            }
                        }
                    }
                    previous = travel
                    // Excluded travels, and counts driven negative by the subtraction above,
                    // report 0. The trip is still returned, and previous has already moved on to
                    // it.
                    travel to if (isExcludedFromCount(travel) || days < 0L) 0L else days
                }
            }
            .flatten()
    }

    /**
     * Builds at most one row per country, in the map's insertion order.
     */
    suspend fun createCountryRows(
        travelsByCountry: LinkedHashMap<String, List<TravelEntity>>,
        period: Period
    ): List<CountryRow> {
        return travelsByCountry.mapNotNull { (countryCode, travels) ->
            val fullInfo = countriesRepository.loadCountryFullInformation(countryCode)
            val taxPeriodStart = fullInfo.taxPeriodStart
            val selected = countriesRepository.isCountrySelected(countryCode)
            // Tax days run from the start of the tax range's first day to the end of its last day,
            // whatever period is selected.
            val taxRange = dateRangeProvider.taxPeriodRange(countryCode)
            val taxStart = taxRange.first.startOfDay()
            val taxEnd = taxRange.last.endOfDay()
            val countArrivalDay = fullInfo.countArrivalDay
            val countDepartureDay = fullInfo.countDepartureDay
            val taxPeriodDays =
                periodCalculator.countDays(travels, countArrivalDay, countDepartureDay, taxStart, taxEnd)
            // For the tax period the tax count is reused instead of running a second countDays
            // pass. Other periods are counted over their own whole-day bounds.
            val periodDays =
                if (period.type == PeriodType.TAX_PERIOD) {
                    taxPeriodDays
                } else {
                    periodCalculator.countDays(
                        travels,
                        countArrivalDay,
                        countDepartureDay,
                        period.startDate.startOfDay(),
                        period.endDate.endOfDay()
                    )
                }
            // A row is kept only when periodDays is nonzero. For the tax period, the country must
            // also have a taxPeriodStart other than 0. So the taxPeriodStart == 0 flag passed to
            // the row can only be true for periods other than the tax period.
            if ((period.type != PeriodType.TAX_PERIOD || taxPeriodStart != 0L) && periodDays != 0) {
                val country = countryByCode(countryCode)
                val pastDays = fullInfo.daysToResidence.toInt()
                val notResidentDays = fullInfo.notResidentAnyCountryDaysToResidence
                // Selection is reported only when the country also has a non-null not-resident day
                // count.
                val selectedWithNotResidentDays = selected && notResidentDays != null
                // Whether a trip starts or ends after today
                val hasUpcomingTravel = travels.any { travel ->
                    val today = nowMillis().startOfDay()
                    val arrival = travel.arrivalDate.startOfDay()
                    // A missing departure becomes 0, so such a trip can only be upcoming through
                    // its arrival.
                    val departure = travel.departureDate?.startOfDay() ?: 0L
                    arrival > today || departure > today
                }
                CountryRow(
                    period.startDate.daysBetween(period.endDate).toInt(),
                    periodDays,
                    taxPeriodDays,
                    pastDays,
                    notResidentDays?.toInt(),
                    country,
                    period.type,
                    taxPeriodStart == 0L,
                    false,
                    selectedWithNotResidentDays,
                    hasUpcomingTravel
                )
            } else {
                null
            }
        }
    }

    /**
     * Start of the rolling one-year window, in UTC and at start of day: the same calendar day last
     * year, plus one. For example, if that day is day 70 of last year, the window starts at day
     * 71. The lenient Calendar rolls a day past the year's end into the next year.
     */
    private fun getYearStartMillis(): Long {
        val calendar = Calendar.getInstance(DateUtils.UTC).apply {
            // Move 1 year back
            set(Calendar.YEAR, get(Calendar.YEAR) - 1)
            // Move 1 day forward
            set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) + 1)
        }
        return calendar.timeInMillis.startOfDay()
    }

    override fun handleEvent(event: CountryEvent) {
        when (event) {
            is PeriodSelectedEvent -> {
                // Preset ranges are rebuilt from the current clock on each selection, so picking
                // the same type on a later day gives a shifted range.
                val period = createPeriod(event.periodType)
                repository.saveArrivalPeriod(period)
                updateState { copy(selectedPeriod = period) }
                loadDataForPeriod(period)
            }

            is CustomPeriodSelectedEvent -> {
                // Picker bounds are widened to whole days, so a one-day selection covers that full
                // day.
                val period =
                    CustomPeriod(
                        startDate = event.startDate.startOfDay(),
                        endDate = event.endDate.endOfDay()
                    )
                repository.saveArrivalPeriod(period)
                updateState { copy(selectedPeriod = period) }
                loadDataForPeriod(period)
            }

            is CountrySelected -> {
                navigate(
                    ArrivalToCountryDetailAction(
                        countryCode = event.country.code
                    )
                )
            }

            is WantedCountrySelected -> {
                val wantedCountry = countriesRepository.getWantedCountry()
                // Nothing is written when the chosen country equals the current wanted one.
                if (event.country != wantedCountry) {
                    countriesRepository.setWantedCountryCode(event.country.code)
                    if (authRepository.isLoggedIn()) {
                        // If the user is logged in but no user id is stored, requireNotNull throws
                        // IllegalArgumentException.
                        val userId = requireNotNull(countriesRepository.settingsStore.userId())
                        // Uppercasing with Locale.ROOT keeps the code independent of the device's
                        // locale casing rules.
                        countriesRepository.remoteSource.addUserResidenceChangedNode(
                            userDb = userId,
                            code = event.country.code.uppercase(Locale.ROOT)
                        )
                    }
                    // WantedCountryChangedJob is launched only after the local write and any
                    // remote write above have been issued.
                    viewModelScope.launch {
                        WantedCountryChangedJob(viewModel = this@TravelViewModel)()
                    }
                }
            }

            // Refresh re-reads the stored period type and the onboarding flag, then reloads, just
            // as construction does.
            RefreshEvent -> loadInitialPeriod()

            DismissEvent -> hideWantedCountryOnboarding()

            RetryEvent -> {
                navigate(ActionOnlyNavDirections(2131361870))
                hideWantedCountryOnboarding()
            }

            BackEvent -> {
                val globalPeriod = state.value.selectedPeriod
                // No picker effect is sent in the tax period. Otherwise the effect carries the
                // current period's start and end.
                if (globalPeriod != TaxPeriod.instance) {
                    val dateRange = DateRangePickerEffect(
                        startDate = globalPeriod.startDate,
                        endDate = globalPeriod.endDate
                    )

                    viewModelScope.launch {
                        EffectEmitterJob(this@TravelViewModel, dateRange)()
                    }
                }
            }

            ConfirmEvent -> {
                viewModelScope.launch {
                    BuildReportHtml(viewModel = this@TravelViewModel)()
                }
            }

            SaveEvent -> {
                viewModelScope.launch {
                    SaveEventHandler(viewModel = this@TravelViewModel)()
                }
            }

            // The onboarding is hidden in state now and also marked as displayed in the session
            // repository.
            ShowDialogEvent -> {
                updateState { copy(showCountryListOnboarding = false) }
                sessionRepository.setCountryListOnboardingDisplayed()
            }
        }
    }

    /** The loaded rows and the wanted country's card go out as one state update. */
    fun handleEvent(update: DispatchLambda) = updateState(update)

    /** A country row was tapped: its details open. */
    fun onCountryClick(country: CountryEntity) = sendEvent(CountrySelected(country))

    /**
     * Sends the same CountrySelected event as a row tap, using the item's country.
     */
    fun onDesiredCountryClick(item: CountryItem) = sendEvent(CountrySelected(item.country))

    /**
     * The displayed mark must be persisted because loadInitialPeriod reads
     * shouldShowWantedCountryOnboarding again on each refresh.
     */
    private fun hideWantedCountryOnboarding() {
        updateState { copy(showWantedCountryOnboarding = false) }
        sessionRepository.setWantedCountryOnboardingDisplayed()
    }

    /**
     * The loader gets a fetch range and the period separately. For the tax period, the range runs
     * from one year back at start of day to the end of today. That is one day earlier than the
     * getYearStartMillis start, which adds a day. Other periods use their own bounds.
     */
    private fun loadDataForPeriod(period: Period) {
        val tempPeriod =
            if (period.type == PeriodType.TAX_PERIOD) {
                val calendar = Calendar.getInstance(DateUtils.UTC).apply {
                    set(Calendar.YEAR, get(Calendar.YEAR) - 1)
                }

                calendar.timeInMillis.startOfDay() to System.currentTimeMillis()
                    .endOfDay()
            } else {
                period.startDate to period.endDate
            }
        // Each call launches its own loader job on Dispatchers.Default.
        viewModelScope.launch(Dispatchers.Default) {
            TravelPeriodLoader(
                this@TravelViewModel,
                tempPeriod.first,
                tempPeriod.second,
                period
            )()
        }
    }

    /**
     * Maps a type to concrete millis; any type not listed falls back to Period.EMPTY.
     */
    private fun createPeriod(type: PeriodType): Period {
        return when (type) {
            PeriodType.CURRENT_YEAR -> {
                YearPeriod(getYearStartMillis(), System.currentTimeMillis().endOfDay())
            }

            PeriodType.LAST_HALF_YEAR -> {
                val calendar = Calendar.getInstance(DateUtils.UTC).apply {
                    // The start is six months back plus one day. July or later moves back within
                    // the year; an earlier month moves to last year, six months on, so March
                    // becomes September of last year. A day that does not exist in the target
                    // month rolls forward under the lenient Calendar.
                    if (get(Calendar.MONTH) >= Calendar.JULY) {
                        set(Calendar.MONTH, get(Calendar.MONTH) - 6)
                    } else {
                        set(Calendar.YEAR, get(Calendar.YEAR) - 1)
                        set(Calendar.MONTH, get(Calendar.MONTH) + 6)
                    }
                    set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) + 1)
                }
                HalfYearPeriod(
                    startDate = calendar.timeInMillis.startOfDay(),
                    endDate = System.currentTimeMillis().endOfDay()
                )
            }

            // Stored custom bounds of 0 or less fall back to the rolling year start and to now.
            // Both are then widened to whole days.
            PeriodType.CUSTOM_DATE ->
                CustomPeriod(
                    startDate = (repository.getDate("custom_start_date").takeIf { it > 0L }
                        ?: getYearStartMillis()).startOfDay(),
                    endDate = (repository.getDate("custom_end_date").takeIf { it > 0L }
                        ?: System.currentTimeMillis()).endOfDay()
                )

            // TaxPeriod is a shared instance; BackEvent compares against it to skip the picker.
            PeriodType.TAX_PERIOD -> TaxPeriod.instance
            else -> Period.EMPTY
        }
    }

    private fun loadInitialPeriod() {
        // The stored int indexes PeriodType.ALL directly, so it must stay within that list's
        // bounds.
        val period = createPeriod(PeriodType.ALL[repository.getIntTime("arrival_time_periods")])
        val showWantedCountryOnboarding = sessionRepository.shouldShowWantedCountryOnboarding()

        updateState {
            copy(
                selectedPeriod = period,
                showWantedCountryOnboarding = showWantedCountryOnboarding
            )
        }

        // State is updated first, so selectedPeriod is already set when the loader is launched.
        loadDataForPeriod(period)

        // LoadResult is launched without a dispatcher, so it uses viewModelScope's main
        // dispatcher, unlike the loads that run on Dispatchers.Default.
        viewModelScope.launch {
            LoadResult(viewModel = this@TravelViewModel)()
        }

        // CheckAndSubmit is launched only for a logged-in user, on each refresh as well as at
        // construction.
        if (authRepository.isLoggedIn()) {
            viewModelScope.launch {
                CheckAndSubmit(viewModel = this@TravelViewModel)()
            }
        }
    }
}
