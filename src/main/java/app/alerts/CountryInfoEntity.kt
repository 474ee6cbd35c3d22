package app.alerts

/**
 * Only notResidentAnyCountryDaysToResidence may be null; every other field, including both
 * descriptions, is required.
 */
data class CountryInfoEntity(val code: String,
                             val offsetFirstDate: Long,
                             val offsetLastDate: Long,
                             val offsetMiddleDate: Long,
                             val daysToResidence: Long,
                             val notResidentAnyCountryDaysToResidence: Long?,
                             val description: LocalizedInfoEntity,
    val descriptionPlus: LocalizedInfoEntity)
