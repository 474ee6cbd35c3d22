package codes

import app.alerts.CountryEntity
import app.countrycode.toCountryEntity

/** The country with this ISO code, named in the device language. */
fun String.toCode(): CountryEntity = toCountryEntity()
