package presentation.travels

import app.mvi.ViewEvent

/** Events of the travels screen. */
interface TravelsEvent : ViewEvent

/** The screen started: check the promo and load the travels. */
data object LoadTravelsEvents : TravelsEvent

/** Add a travel, leaving the add-travel onboarding behind. */
data object DismissOnboardingEvents : TravelsEvent

data object SortByNameEvents : TravelsEvent

data object SortByDateEvents : TravelsEvent

/** The onboarding card was closed. */
data object ArrivalComponent : TravelsEvent

/** The list's order; its ordinal is stored in the pref "sorted_type". DATE shows the newest first. */
enum class SortType { NAME, NAME_DESC, DATE, DATE_DESC, NONE }
