/*
 * Four events: two lifecycle objects, a changed month-year string and a changed destination id.
 */
package com.cyrotia.presentation.main

/** What MainActivity tells its view model. */
sealed interface MainEvent {
    data object OnResume : MainEvent
    data object OnPause : MainEvent
    data class CalendarMonthYearChanged(val monthYear: String) : MainEvent
    data class DestinationChanged(val destinationId: Int) : MainEvent
}
