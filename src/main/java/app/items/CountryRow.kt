package app.items

import app.alerts.CountryEntity
import app.alerts.PeriodType

/**
 * One country's days on the arrival screen: the period's length, the days in it and in the
 * country's tax period, the residence limit and the limit for who is resident nowhere.
 */
data class CountryRow(
    val totalDays: Int,
    val days: Int,
    val daysToResident: Int,
    val daysLeft: Int,
    val limitDays: Int?,
    val country: CountryEntity,
    val sortPeriodType: PeriodType,
    /** The country has no tax period start. */
    val isFinished: Boolean,
    /** More days than the wanted country. */
    val exceedsSelected: Boolean,
    /** The wanted country, with a limit for who is resident nowhere. */
    val isResident: Boolean,
    /** A trip starts or ends after today. */
    val isHighlighted: Boolean
) {
    val item: CountryEntity get() = country
}

/** The wanted country's card on the arrival screen. */
data class CountryItem(
    val periodLength: Int,
    val daysSpent: Int,
    val usedDays: Int,
    val threshold: Int,
    val extendedThreshold: Int?,
    val country: CountryEntity,
    val periodType: PeriodType,
    val isOverLimit: Boolean,
    val useExtendedThreshold: Boolean,
    val isNearLimit: Boolean,
    val showResidencyNote: Boolean
) {
    val days: Int get() = daysSpent
}
