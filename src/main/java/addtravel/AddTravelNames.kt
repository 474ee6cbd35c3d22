/*
 * Maps the add-travel screen's event names onto app.travel's events: most are aliases,
 * SaveClickEvent is a save click with the grant set, and two functions build the country and
 * period events.
 */
package addtravel

import app.countrycode.toCountryEntity
import app.travel.AddTravelEvent
import app.travel.ClearCountryEvent
import app.travel.PeriodChosen

typealias AddTravelStateEvent = app.travel.LoadTravelEvent

typealias AttachPhotoClickEvent = app.travel.OpenPhotoEvent

typealias RemovePhotoAction = app.travel.RemovePhotoEvent

val SaveClickEvent: AddTravelEvent = app.travel.SaveClickEvent(granted = true)

typealias DeleteTravelEvent = app.travel.DeleteEvent

/** The country with this code; an empty code clears it. */
fun CountrySelectedEvent(code: String): AddTravelEvent =
    if (code.isEmpty()) ClearCountryEvent else app.travel.PeriodSelectedEvent(code.toCountryEntity())

/**
 * The two dates go into PeriodChosen in the same order.
 */
fun PeriodSelectedEvent(arrival: Long, departure: Long): AddTravelEvent = PeriodChosen(arrival, departure)

typealias SaveEvent = app.travel.PeriodResult

typealias DismissEvent = app.travel.Event.ShowLastResidenceDayDialog

typealias ConfirmEvent = app.travel.ConfirmDeleteEffect
