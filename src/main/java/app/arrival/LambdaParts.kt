package app.arrival

import com.cyrotia.domain.entity.TravelEntity
import com.cyrotia.presentation.profile.buy.BuyFragment
import presentation.travels.TravelsState
import profile.EditProfileState

/** The members the merged lambdas of this package call under other names than their classes give. */
val BuyFragment.paywallViewModel get() = viewModel

val data.UserRepository.settings get() = onboardingPreferences

fun TravelsState.copy(travels: List<*>, isShowAddTravelOnboarding: Boolean) =
    copy(travels = travels.filterIsInstance<TravelEntity>(), isShowAddTravelOnboarding = isShowAddTravelOnboarding)

fun EditProfileState.copy(currentName: String, currentEmail: String) = copy(name = currentName, email = currentEmail)

internal typealias SelectedCountryLambda = MultiLambda

/** The arrival screen's news refresh: the news are stored only when forced, so new ones stay unseen. */
suspend fun app.country.repository.NewsRepository.refreshNews(forceRefresh: Boolean) = refreshNews(saveLocal = forceRefresh)

/** The periods under the parameter names the view model passes. */
fun CustomPeriod(startDate: Long, endDate: Long) = app.alerts.CustomPeriod(startDate, endDate)

fun HalfYearPeriod(startDate: Long, endDate: Long) = app.alerts.HalfYearPeriod(startDate, endDate)

/** The add-travel form's fields under the names DispatchLambda's case 9 sets. */
fun app.travel.AddTravelState.copy(
    formattedDate: String,
    intendedRouteName: String,
    currentTravelType: com.cyrotia.domain.entity.TravelType,
    hasChanges: Boolean
) = copy(date = formattedDate, stampPhotoUrl = intendedRouteName, travelType = currentTravelType, isSaveButtonEnabled = hasChanges)

val TravelEntity.date: Long get() = arrivalDate

fun app.countries.CountriesState.copy(countries: List<Any>) = copy(items = countries)

val app.countries.CountriesViewModel.countries: List<Any> get() = state.value.items

val TravelEntity.startDate: Long get() = arrivalDate

val TravelEntity.endDate: Long? get() = departureDate

/** The login form's progress flag under the name LambdaSwitch sets. */
fun app.login.LoginState.copy(isLoggedIn: Boolean) = copy(isLoading = isLoggedIn)

/** The travels screen keeps no pending event in its state, so clearing it leaves the state as it is. */
fun presentation.travels.TravelsState.copy(event: Any?) = this

fun app.travel.AddTravelState.copy(saveButtonLoading: Boolean) = copy(isSaveButtonLoading = saveButtonLoading)

val countries.CountryItem.country get() = app.alerts.CountryEntity(name, iso)
