/*
 * Implements TravelDao over the travels table. Every read goes through performSuspending in
 * read-only mode without a transaction, hands the connection to a query object and casts its
 * result. Every write runs in a transaction.
 */
package com.cyrotia.data.local.database.api

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.compose.lambda.Lambda1
import app.register.FieldUpdate
import app.taxdata.EntityInsertAdapter
import app.taxdata.TravelsBeforeDateQuery
import app.taxdata.TravelsExcludingIdQuery
import app.taxdata.TravelsOverlappingRangeQuery
import com.cyrotia.data.local.database.dto.TravelDbEntity
import dao.TravelDao

class TravelDao_TrDb_Impl(override val db: RoomDatabase) : TravelDao {
    override val travelInsertAdapter = EntityInsertAdapter(4)

    /**
     * Casts the block's result to a list; a result that is not a List throws ClassCastException
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun query(block: Lambda1): List<TravelDbEntity> =
        performSuspending(db, true, false) { block.invoke(it) as List<TravelDbEntity> }

    override suspend fun queryTripsExcluding(id: String, arrivalDate: Long) = query(TravelsExcludingIdQuery(id, arrivalDate))

    /**
     * queryTripsSince and queryTrips build the same query class and differ only in its first
     * argument.
     */
    override suspend fun queryTripsSince(arrivalDate: Long) = query(TravelsBeforeDateQuery(0, arrivalDate))

    override suspend fun queryTrips(arrivalDate: Long) = query(TravelsBeforeDateQuery(1, arrivalDate))

    /**
     * Works the same as queryTrips, with Long.MAX_VALUE in place of a date.
     */
    override suspend fun queryAllTrips() = query(TravelsBeforeDateQuery(1, Long.MAX_VALUE))

    override suspend fun queryTripsBetween(from: Long, to: Long) = query(TravelsOverlappingRangeQuery(from, to))

    /**
     * FieldUpdate takes the id and a number; findTripById and deleteTripById pass different
     * numbers to the same class.
     */
    override suspend fun findTripById(id: String): TravelDbEntity? =
        performSuspending(db, true, false) { FieldUpdate(id, 11).invoke(it) as TravelDbEntity? }

    override suspend fun deleteTripById(id: String) {
        performSuspending(db, false, true) { FieldUpdate(id, 10).invoke(it) }
    }

    override suspend fun deleteAllTrips() {
        // Removes every row in a single statement inside one transaction.
        performSuspending(db, false, true) { it.execSQL("DELETE FROM travels") }
    }

    override suspend fun insert(entity: TravelDbEntity) {
        // Writes one entity through the shared insert adapter, in its own transaction.
        performSuspending(db, false, true) { travelInsertAdapter.insert(it, entity) }
    }
}
