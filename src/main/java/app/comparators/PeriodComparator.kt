package app.comparators

import app.items.CountryRow

/** Orders the arrival rows by their days in the period, most first. */
class PeriodComparator(val kind: Int) : Comparator<CountryRow> {
    override fun compare(a: CountryRow, b: CountryRow): Int = compareValues(b.days, a.days)
}
