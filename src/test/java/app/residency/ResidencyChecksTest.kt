package app.residency

import app.country.repository.CountryRepository
import app.di2.AppComponent
import com.cyrotia.App
import com.cyrotia.data.local.database.api.TRDataBase
import com.cyrotia.data.local.database.dto.TravelDbEntity
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import time.DateUtils

@RunWith(RobolectricTestRunner::class)
class ResidencyChecksTest {
    private val component = (RuntimeEnvironment.getApplication() as App).getComponent() as AppComponent
    private val today = DateUtils.startOfDay(System.currentTimeMillis())

    /** A country whose tax year is the last twelve months, counting arrival and departure days, resident after [limit] days. */
    private fun country(limit: Long) = mapOf(
        "countryOffsetFirstDate" to mapOf("variant0" to 1L),
        "countryOffsetLastDate" to mapOf("variant0" to 1L),
        "countryOffsetMiddleDate" to mapOf("variant0" to 1L),
        "daysToResident" to mapOf("default" to limit),
    )

    private suspend fun stay(code: String, fromDaysAgo: Int, toDaysAgo: Int) =
        (component.database.get() as TRDataBase).tripDao().insert(TravelDbEntity(code, code,
            today - fromDaysAgo * 86_400_000L, DateUtils.endOfDay(today - toDaysAgo * 86_400_000L), null, null))

    /** The five checks of the background job, in the order it runs them. */
    private suspend fun findings() = listOf(
        AppComponent.createResidenceCheck(component).collectOverLimit(),
        AppComponent.createFifteenDaysToResidenceCheck(component).collectOverLimit(),
        AppComponent.createMonthToResidenceCheck(component).findOverLimitCountries(),
        AppComponent.createThreeMonthsCheck(component).findOverLimitCountries(),
        AppComponent.createMoreDaysThanWantedCheck(component).findOverLimitCountries(),
    ).map { countries -> countries.map { it.code }.sorted() }

    @Test
    fun eachCountryNearOrOverItsLimitIsFoundByItsCheckOnce() = runBlocking {
        val remote = (component.firebaseDatabase.get() as FirebaseDatabase).reference("")
        remote.child("settings/countriesSettingDefault").setValue(mapOf("daysToResident" to mapOf("default" to 183L)))
        remote.child("countriesSetting").setValue(mapOf(
            "kz" to country(183), "ar" to country(60), "kg" to country(120), "br" to country(365), "ae" to country(80)))
        val countries = component.repository.get() as CountryRepository
        countries.loadAllCountryInformation()
        countries.setWantedCountryCode("kz")

        stay("kz", 344, 335) // 10 days in the wanted country
        stay("ar", 334, 265) // 70 of 60: resident
        stay("kg", 264, 170) // 95 of 120: within a month
        stay("br", 169, 70) // 100 of 365: three months or more
        stay("ae", 69, 0) // 70 of 80: within 15 days

        assertEquals(listOf(listOf("ar"), listOf("ae"), listOf("kg"), listOf("br"), listOf("ae", "ar", "br", "kg")), findings())
        // What was found is remembered, so the next run reports nothing again.
        assertEquals(List(5) { emptyList<String>() }, findings())
    }
}
