/*
 * Checks the trip DAO queries on a database built by DatabaseBuilders. The database is set to drop
 * rather than migrate and is closed after each test.
 */
package com.cyrotia.data.local.database.api

import android.app.Application
import app.room.factory.DatabaseBuilders
import com.cyrotia.data.local.database.dto.TravelDbEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TravelDaoTest {
    private val db = DatabaseBuilders.create(RuntimeEnvironment.getApplication(), TRDataBase::class.java, "CyroTia")
        .apply { migrationRequired = false; dropOnMigration = true }
        .addCallback(TRDataBase.callback)
        .build()
    private val dao = db.tripDao()

    @After
    fun close() = db.close()

    /**
     * Every trip is in "de", so only ids and dates differ.
     */
    private fun travel(id: String, arrival: Long, departure: Long?) = TravelDbEntity(id, "de", arrival, departure, null, null)

    @Test
    fun tripsOverlappingARangeIncludeOpenOnes() = runBlocking {
        listOf(travel("a", 5, 12), travel("b", 5, 8), travel("c", 5, null), travel("d", 25, 30)).forEach { dao.insert(it) }

        // Between 10 and 20, only a (5 to 12) and the open c match; b ends at 8 and d starts at
        // 25.
        assertEquals(setOf("a", "c"), dao.queryTripsBetween(10, 20).map { it.id }.toSet())
        assertEquals(listOf("a", "b", "c", "d"), dao.queryAllTrips().map { it.id }.sorted())
        // With c excluded and 5 given, a and b remain, both arriving at 5, while d, arriving at
        // 25, is left out.
        assertEquals(setOf("a", "b"), dao.queryTripsExcluding("c", 5).map { it.id }.toSet())
    }

    @Test
    fun aTripIsFoundAndDeletedById() = runBlocking {
        dao.insert(travel("a", 5, 12))
        // A second row with id a replaces the first, since the arrival found is 6.
        dao.insert(travel("a", 6, null))
        assertEquals(6L, dao.findTripById("a")!!.arrivalDate)

        dao.deleteTripById("a")
        assertNull(dao.findTripById("a"))
    }
}
