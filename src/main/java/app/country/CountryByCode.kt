package app.country

import app.alerts.CountryEntity
import app.countrycode.toCountryEntity

/** The country with the ISO [code], named in the user's language. */
fun countryByCode(code: String): CountryEntity = code.toCountryEntity()
