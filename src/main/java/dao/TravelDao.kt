package dao

import androidx.room.RoomDatabase
import app.taxdata.EntityInsertAdapter
import com.cyrotia.data.local.database.dto.TravelDbEntity

/**
 * Room DAO of the travels table; TravelDao_TrDb_Impl runs the generated query bodies.
 */
interface TravelDao {
    val db: RoomDatabase

    val travelInsertAdapter: EntityInsertAdapter

    /** Trips arrived by [arrivalDate], other than the one with [id]. */
    suspend fun queryTripsExcluding(id: String, arrivalDate: Long): List<TravelDbEntity>

    /** Trips arrived by [arrivalDate], in no set order. */
    suspend fun queryTripsSince(arrivalDate: Long): List<TravelDbEntity>

    /** Trips arrived by [arrivalDate], by arrival date. */
    suspend fun queryTrips(arrivalDate: Long): List<TravelDbEntity>

    suspend fun queryAllTrips(): List<TravelDbEntity>

    /** Trips whose stay overlaps [from]..[to]. */
    suspend fun queryTripsBetween(from: Long, to: Long): List<TravelDbEntity>

    suspend fun findTripById(id: String): TravelDbEntity?

    suspend fun deleteTripById(id: String)

    suspend fun deleteAllTrips()

    suspend fun insert(entity: TravelDbEntity)
}
