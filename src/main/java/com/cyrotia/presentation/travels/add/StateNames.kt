/*
 * Reads AddTravelState's country, save-enabled and save-loading fields under the names this
 * package uses.
 */
package com.cyrotia.presentation.travels.add

import app.travel.AddTravelState

val AddTravelState.selectedCountry: String get() = country

val AddTravelState.saveButtonEnabled: Boolean get() = isSaveButtonEnabled

val AddTravelState.saveButtonLoading: Boolean get() = isSaveButtonLoading
