package domain

import app.alerts.Period
import com.cyrotia.domain.entity.TravelEntity
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The user's trips, stored locally and mirrored remotely while subscribed. TripSyncRepository is
 * the one implementation; also known as LocalDataSource and by the other TravelRepository names.
 */
interface TravelRepository {
    suspend fun saveTrip(trip: TravelEntity): Result<Boolean>

    suspend fun registerTrip(countryCode: String, onRegistered: () -> Unit)

    suspend fun upsertTrip(trip: TravelEntity): Result<Boolean>

    suspend fun latestTripsByDate(date: Long): List<TravelEntity>

    fun uploadTripPhoto(uri: String, userId: String, isFirstPage: Boolean): String

    fun downloadFile(uri: String)

    suspend fun deleteTrip(trip: TravelEntity)

    suspend fun deleteTrip(id: String) = deleteTrip(TravelEntity(id = id))

    suspend fun closeOpenTrip(departureDate: Long)

    suspend fun syncTrips()

    fun saveArrivalPeriod(period: Period)

    /** A stored number or date of the arrival screen's period, 0 when none is stored. */
    fun getIntTime(key: String): Int

    fun getDate(key: String): Long

    suspend fun getTripById(id: String): TravelEntity?

    suspend fun getTripsBetween(from: Long, to: Long): List<TravelEntity>

    suspend fun getTrips(): List<TravelEntity>

    suspend fun hasActiveSubscription(): Boolean

    /** The stored trips, again after each change of the travels table. */
    fun observeTravels(): Flow<List<TravelEntity>>
}

typealias PurchaseRepository = app.repository.PurchaseRepository
