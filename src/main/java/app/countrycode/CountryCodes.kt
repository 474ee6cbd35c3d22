package app.countrycode

import app.alerts.CountryEntity
import country.toDisplayName

/** The country with this ISO code, named in the device language; its code lower-case, as travels are stored. */
fun String.toCountryEntity(): CountryEntity = CountryEntity(toDisplayName(), lowercase())
