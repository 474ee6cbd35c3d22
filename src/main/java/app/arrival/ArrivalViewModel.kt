package app.arrival

import app.alerts.CountryEntity
import app.alerts.Period
import app.alerts.PeriodType
import app.alerts.ProfileEntity
import app.country.repository.SessionRepository
import app.mvi.UiEffect
import app.mvi.ViewEvent
import app.vallevex.MultiPurposeHandler
import com.cyrotia.domain.entity.TravelEntity
import domain.TravelRepository

/** The arrival screen's view model, under the name its screen and helpers use. */
typealias ArrivalViewModel = TravelViewModel

/** What the arrival screen sends to its view model. */
sealed interface CountryEvent : ViewEvent

/** The screen is shown again: the stored period is reloaded. */
data object RefreshEvent : CountryEvent

data object DismissEvent : CountryEvent

data object RetryEvent : CountryEvent

data object BackEvent : CountryEvent

data object ConfirmEvent : CountryEvent

data object SaveEvent : CountryEvent

data object ShowDialogEvent : CountryEvent

data class PeriodSelectedEvent(val periodType: PeriodType) : CountryEvent

data class CustomPeriodSelectedEvent(val startDate: Long, val endDate: Long) : CountryEvent

typealias ScreenResumed = RefreshEvent

/** What the arrival view model asks its screen to show. */
sealed interface ArrivalEffect : UiEffect {
    companion object {
        /** No report can be built: the screen shows its info dialog. */
        val ReportUnavailable = ShowInfoDialog

        fun ReportReady(tableContent: String, wantedCountryName: String, email: String) =
            SendReport(tableContent, wantedCountryName, email)

        fun CountryAlert(message: String) = app.arrival.CountryAlert(message)
    }
}

/** A dialog with the effect's text. */
sealed interface UiMessage : ArrivalEffect {
    val message: String
}

data class ShowDateRangePicker(val startDate: Long, val endDate: Long) : ArrivalEffect {
    val start: Long get() = startDate
    val end: Long get() = endDate
}

data object ShowInfoDialog : ArrivalEffect

typealias DateRangePickerEffect = ShowDateRangePicker

typealias AlertEffect = CountryAlert

typealias ArrivalToCountryDetailAction = ActionNavigationArrivalToCountryDetailFragment

/** The helpers the view model runs as jobs, in the form it calls them. */
fun BuildReportHtml(viewModel: ArrivalViewModel): suspend () -> Unit = { viewModel.buildReportHtml() }

fun LoadResult(viewModel: ArrivalViewModel): suspend () -> Unit = { viewModel.loadResult() }

fun CheckAndSubmit(viewModel: ArrivalViewModel): suspend () -> Unit = { viewModel.checkAndSubmit() }

fun WantedCountryChangedJob(viewModel: ArrivalViewModel): suspend () -> Unit = { viewModel.showItemMessages() }

/** Keeps the period shown as the one the screen opens with. */
fun SaveEventHandler(viewModel: ArrivalViewModel): suspend () -> Unit =
    { viewModel.repository.saveArrivalPeriod(viewModel.state.value.sortPeriod) }

/** The news flags after a refresh. */
fun ArrivalState.ArrivalStateChanged(isNewsButtonVisible: Boolean, hasNewNews: Boolean) =
    copy(isNewsButtonVisible = isNewsButtonVisible, hasNewNews = hasNewNews)

internal var ArrivalViewModel.cachedFlags: ProfileEntity?
    get() = lastTaxPeriod
    set(value) {
        lastTaxPeriod = value
    }

internal suspend fun ArrivalViewModel.calculatePeriods(travelsByCountry: Map<String, List<TravelEntity>>, period: Period) =
    createCountryRows(LinkedHashMap(travelsByCountry), period)

internal suspend fun ArrivalViewModel.calculateSelectedPeriod(country: CountryEntity, period: Period) =
    createCountryItem(country, period)

suspend fun TravelRepository.getTravels() = getTrips()

suspend fun TravelRepository.getTravels(from: Long, to: Long) = getTripsBetween(from, to)

fun SessionRepository.shouldShowWantedCountryOnboarding() =
    preferences.sharedPreferences.getBoolean("show_wanted_country_onboarding", true)

fun SessionRepository.setWantedCountryOnboardingDisplayed() =
    preferences.sharedPreferences.edit().putBoolean("show_wanted_country_onboarding", false).apply()

fun SessionRepository.setCountryListOnboardingDisplayed() =
    preferences.sharedPreferences.edit().putBoolean("show_country_list_onboarding", false).apply()

/** Records on the user's node that the wanted country of residence changed to [code]; the profile reads it back at sign-in. */
fun MultiPurposeHandler.addUserResidenceChangedNode(userDb: String, code: String) {
    app.database.DatabaseUtils.child(database, "users", userDb, "details", "residetnCountryCodeProperty").setValue(code)
}

/** The relation row under the parameter name MultiLambda's query copy passes. */
internal fun CountryFullInformationDbEntity(
    countryInformation: com.cyrotia.data.local.database.dto.CountryInformationDbEntity,
    description: com.cyrotia.data.local.database.dto.CountryDescriptionDbEntity,
    descriptionPlus: com.cyrotia.data.local.database.dto.CountryDescriptionPlusDbEntity
) = com.cyrotia.data.local.database.dto.CountryFullInformationDbEntity(countryInformation, description, descriptionPlus)

/** The key of each item in DispatchLambda's list copy. */
class KeySelector(val kind: Int)
