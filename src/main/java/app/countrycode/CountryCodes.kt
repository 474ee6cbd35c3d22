package app.countrycode

import app.alerts.CountryEntity
import country.toDisplayName

/** The country with this ISO code, named in the device language. */
fun String.toCountryEntity(): CountryEntity = CountryEntity(toDisplayName(), this)
