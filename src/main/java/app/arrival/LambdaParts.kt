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
