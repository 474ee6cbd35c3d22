package app.countries

/** The countries screen's state and view model, under the names app.arrival's merged lambdas use. */
typealias CountriesState = countries.CountriesState

typealias CountriesViewModel = countries.CountriesViewModel

/** A tap on a country in the countries list opens it, by its ISO code. */
fun CountrySelectedEvent(country: app.alerts.CountryEntity) = countries.CountriesEvent.OpenCountry(country.code)
