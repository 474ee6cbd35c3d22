/*
 * Names the travel list's events by aliases of presentation.travels types, which keep other names.
 */
package travellist

typealias OnStartEvent = presentation.travels.LoadTravelsEvents

typealias TravelClickEvent = presentation.travels.TravelSelected

typealias AddTravelEvent = presentation.travels.DismissOnboardingEvents

typealias DismissAddTravelOnboarding = presentation.travels.ArrivalComponent
