package app.sorting

import app.alerts.CountryEntity
import java.text.Collator

/** Orders countries by name as the device language sorts them. */
class CountryComparator(private val kind: Int) : Comparator<CountryEntity> {
    private val collator = Collator.getInstance()

    override fun compare(first: CountryEntity, second: CountryEntity): Int = collator.compare(first.name, second.name)
}
