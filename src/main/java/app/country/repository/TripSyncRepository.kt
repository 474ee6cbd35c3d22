/*
 * Keeps the user's trips in a local database and, when a subscription is active, mirrors saved and
 * deleted trips to remoteSource, with ticket photos sent to Firebase Storage. Writes go through
 * upsertTrip, which uploads any ticket images, stores the row through insertTravelDbEntity with
 * arrival moved to start of day and departure to end of day, then pushes the trip remotely.
 * saveTrip and registerTrip check stored trips before writing: saveTrip rejects overlapping
 * ranges, while registerTrip, serialized by a mutex, closes the current trip and opens one for a
 * newly seen country. syncTrips rebuilds the local table from the remote trips and closes
 * open-ended trips that have a later trip. Alert period settings live in shared preferences, and
 * observeTravels re-emits trips whenever the travels table changes.
 */
package app.country.repository

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import androidx.core.content.edit
import androidx.core.net.toUri
import com.google.firebase.storage.FirebaseStorage
import com.cyrotia.data.local.database.dto.TravelDbEntity
import com.cyrotia.data.remote.dto.TripDateDto
import com.cyrotia.data.remote.dto.TripDto
import com.cyrotia.domain.entity.TravelEntity
import country.toDisplayName
import time.DateUtils
import domain.PurchaseRepository
import domain.TravelRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import local.TravelDatabase
import app.mapping.ProfileInstallHandler
import app.alerts.CustomPeriod
import app.alerts.Period
import app.vallevex.MultiPurposeHandler
import result.Error
import result.Result
import session.UserSession
import settings.AppPreferences
import subscription.SubscriptionEventManager
import util.deleteFile
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

class TripSyncRepository @Inject constructor(
    private val tripDao: TravelDatabase,
    private val remoteSource: MultiPurposeHandler,
    private val session: UserSession,
    val preferences: AppPreferences,
    private val fireStorage: FirebaseStorage,
    private val mapper: ProfileInstallHandler,
    private val purchaseRepository: PurchaseRepository,
    private val subscriptionEventManager: SubscriptionEventManager
) : TravelRepository {

    /**
     * Held only inside registerTrip, so two registrations running at once cannot both read the
     * same trips and both insert a trip for today; the other write paths do not take it.
     */
    private val mutex = Mutex()

    /**
     * With no stored trips from now on, the trip is written without checks; otherwise it must pass
     * the open-trip check and then the range check before upsertTrip runs.
     */
    override suspend fun saveTrip(trip: TravelEntity): Result<Boolean> {
        val storedTrips = trip.id?.let { tripDao.queryTripsExcluding(it, DateUtils.nowUtcMillis()) }
            ?: tripDao.queryTripsSince(DateUtils.nowUtcMillis())
        if (storedTrips.isEmpty()) return upsertTrip(trip)

        // Only the group with the greatest arrival date returned for the trip's arrival is
        // checked; another trip in it with no departure gives Overlap.
        val hasOverlap = latestTripsByDate(trip.arrivalDate)
            .any { it.id != trip.id && it.departureDate == null }
        if (hasOverlap) return Result.Error(Error.Overlap)

        // Date ranges intersect when the later start lies before the earlier end; a missing departure is open-ended
        val intersects = storedTrips.any { stored ->
            val storedDeparture = stored.departureDate?.let(DateUtils::startOfDay) ?: Long.MAX_VALUE
            val tripDeparture = trip.departureDate?.let(DateUtils::startOfDay) ?: Long.MAX_VALUE
            // Example: stored trip from day 1 to day 10 and a new open trip from day 5 give max(1,
            // 5) = 5 < min(10, MAX) = 10, so they intersect. Because departures are cut to start
            // of day, a trip arriving on the day another departs gives 10 < 10, which is false and
            // allowed.
            max(stored.arrivalDate, trip.arrivalDate) < min(storedDeparture, tripDeparture)
        }
        if (intersects) return Result.Error(Error.Intersection)

        return upsertTrip(trip)
    }

    /**
     * Starts a trip in countryCode today; blank codes are ignored, and onRegistered runs only when
     * the new trip's upsert returns Success.
     */
    override suspend fun registerTrip(countryCode: String, onRegistered: () -> Unit) {
        if (countryCode.isBlank()) return

        val today = DateUtils.startOfDay(DateUtils.nowUtcMillis())
        mutex.withLock {
            val existing = latestTripsByDate(today)
            val openTrip = existing.firstOrNull { it.departureDate == null }
            // Nothing changes when today's latest trips already include this country, compared
            // without case, and either none is open or the open one is this country; an open FR
            // trip and a call with fr return here.
            if (
                existing.isNotEmpty() &&
                (openTrip == null || openTrip.countryCode.equals(countryCode, ignoreCase = true)) &&
                existing.any { it.countryCode.equals(countryCode, ignoreCase = true) }
            ) return

            // The new trip ends at the end of the arrival day of the first trip, in queryAllTrips
            // order, that arrives after today, so it stops before that trip; with none it stays
            // open.
            val nextArrival = tripDao.queryAllTrips()
                .firstOrNull { DateUtils.startOfDay(it.arrivalDate) > today }
            val departure = nextArrival?.let { DateUtils.endOfDay(it.arrivalDate) }

            val newTrip = TravelEntity(
                countryCode = countryCode,
                countryName = countryCode.toDisplayName(),
                arrivalDate = today,
                departureDate = departure
            )

            if (existing.isEmpty()) {
                if (upsertTrip(newTrip) is Result.Success) onRegistered()
                return
            }

            // An open trip, here always for another country, is closed at the end of today before
            // the new trip is written.
            if (openTrip != null) {
                val closed = openTrip.copy(
                    departureDate = DateUtils.endOfDay(today)
                )
                upsertTrip(closed)
            } else {
                // With no open trip, the first trip whose departure runs past today is cut short
                // to end today.
                val lastTrip = existing.firstOrNull { trip ->
                    trip.departureDate != null && trip.departureDate!! > DateUtils.endOfDay(today)
                }
                if (lastTrip != null) {
                    val endDate = DateUtils.endOfDay(today)
                    val closed = lastTrip.copy(
                        departureDate = endDate
                    )
                    upsertTrip(closed)
                }
            }

            if (upsertTrip(newTrip) is Result.Success) onRegistered()
        }
    }

    /**
     * A missing id gets a fresh UUID, so each call without an id adds a new row. Ticket images are
     * uploaded only for non-empty compressed uris, and the returned storage path replaces the
     * ticket uri kept locally and sent remotely. The result is Success(true) once these steps
     * finish.
     */
    override suspend fun upsertTrip(trip: TravelEntity): Result<Boolean> {
        val id = orRandomId(trip.id)
        val arrivalTicketPath = trip.compressedArrivalTicketUri
            ?.takeIf { it.isNotEmpty() }
            ?.let { uploadTripPhoto(it, session.userId() ?: "", true) }
        val departureTicketPath = trip.compressedDepartureTicketUri
            ?.takeIf { it.isNotEmpty() }
            ?.let { uploadTripPhoto(it, session.userId() ?: "", false) }

        insertTravelDbEntity(trip, id, arrivalTicketPath, departureTicketPath)
        if (hasActiveSubscription()) {
            trip.uploadTrip(id, arrivalTicketPath, departureTicketPath)
        }
        return Result.Success(true)
    }

    fun orRandomId(id: String?) = id ?: UUID.randomUUID().toString()

    /**
     * Builds a TripDto and hands it to remoteSource.saveTrip, or does nothing without a signed-in
     * user. The country code goes out uppercased while the local row stores it lowercased, and
     * every call makes a new entryFireBaseId.
     */
    fun TravelEntity.uploadTrip(
        id: String,
        arrivalTicketUri: String?,
        departureTicketUri: String?
    ) {
        val userId = session.userId() ?: return
        val finalCountryCode = countryCode.uppercase()
        val entryFireBaseId = UUID.randomUUID().toString()

        val dateInfoDto = TripDateDto(
            DateUtils.startOfDay(arrivalDate),
            false,
            arrivalDate > 0,
            arrivalTicketUri ?: this.arrivalTicketUri
        )

        // A missing departure is sent as 0 with its flag false; the arrival flag is likewise true
        // only for a positive arrival time.
        val exitDateDto = TripDateDto(
            this.departureDate?.let(DateUtils::endOfDay) ?: 0L,
            false,
            (this.departureDate ?: 0L) > 0L,
            departureTicketUri ?: this.departureTicketUri
        )

        val dto = TripDto(
            finalCountryCode,
            id,
            entryFireBaseId,
            dateInfoDto,
            exitDateDto
        )
        remoteSource.saveTrip(userId, dto)
    }

    /**
     * Keeps only the rows from queryTrips that share the greatest arrivalDate; arrivals 1, 5 and 5
     * leave both trips at 5. No rows give an empty list.
     */
    override suspend fun latestTripsByDate(date: Long): List<TravelEntity> =
        tripDao.queryTrips(date).map { mapper.toTravelEntity(it) }
            .groupBy { it.arrivalDate }
            .maxByOrNull { it.key }?.value.orEmpty()


    /**
     * Returns the storage path at once, before the upload finishes; the first page goes under
     * entryTrip and the other under exitTrip, and the random UUID keeps names distinct.
     */
    override fun uploadTripPhoto(uri: String, userId: String, isFirstPage: Boolean): String {
        val type = if (isFirstPage) "entryTrip" else "exitTrip"
        val path = "trips/$userId/${type}_${UUID.randomUUID()}.jpg"

        val pictureRef = fireStorage.reference.child(path)
        val fileUri = uri.toUri()
        // The local file goes once the upload has read it.
        pictureRef.putFile(fileUri).addOnCompleteListener { deleteFile(uri) }

        return path

    }

    override fun downloadFile(uri: String) {
        val pictureRef = fireStorage.reference.child(uri)
        pictureRef.downloadUrl
    }

    /**
     * Trips without an id are ignored. The local row is removed first; the remote removal needs an
     * active subscription and a signed-in user.
     */
    override suspend fun deleteTrip(trip: TravelEntity) {
        trip.id?.run {
            tripDao.deleteTripById(this)
            if (hasActiveSubscription()) {
                val userId = session.userId() ?: return
                remoteSource.removeTrip(
                    "users",
                    userId,
                    "trips",
                    this
                )
            }
        }
    }

    /**
     * Closes the open trip among the latest trips at departureDate at the end of that day; when
     * none is open, nothing is written.
     */
    override suspend fun closeOpenTrip(departureDate: Long) {
        val trip = latestTripsByDate(departureDate).firstOrNull { it.departureDate == null }
            ?: return
        val closed = trip.copy(
            departureDate = DateUtils.endOfDay(departureDate)
        )
        upsertTrip(closed)
    }

    /**
     * Does nothing without a signed-in user or when the load is not a Success; otherwise the local
     * table is wiped and refilled from the remote list.
     */
    override suspend fun syncTrips() {
        val userId = session.userId() ?: return

        val rawTrips = remoteSource.loadTrips(userId)
        val trips = (rawTrips as? Result.Success)?.data ?: return
        tripDao.deleteAllTrips()

        val today = DateUtils.endOfDay(System.currentTimeMillis())
        val fixed = mutableListOf<TravelEntity>()
        var open: TravelEntity? = null

        // A started trip without departure is closed at the end of the day the next trip arrives
        // (the remote store gives the trips by id, so they are taken by arrival date).
        for (trip in trips.sortedBy { it.arrivalDate }) {
            if (open != null) {
                val endExclusive = DateUtils.endOfDay(trip.arrivalDate)
                val closed = open.copy(
                    departureDate = endExclusive
                )
                fixed += closed
                // The closed trip is also pushed remotely. Example: trip A arrives day 1 with no
                // departure and trip B arrives day 5, so A is closed at the end of day 5.
                closed.uploadTrip(orRandomId(closed.id), null, null)
                open = null
            }

            // A departure of null or 0 counts as missing; trips arriving after today keep their
            // missing departure and are stored as they are.
            if (trip.arrivalDate <= today && (trip.departureDate ?: 0L) <= 0L) {
                open = trip
            } else {
                fixed += trip
            }
        }

        // The last open trip has no later trip to end it, so it stays open.
        if (open != null) fixed += open

        fixed.forEach {
            insertTravelDbEntity(it, orRandomId(it.id), null, null)
        }
    }

    /**
     * Missing keys read as 0.
     */
    override fun getIntTime(key: String): Int = preferences.sharedPreferences.getInt(key, 0)

    override fun getDate(key: String): Long = preferences.sharedPreferences.getLong(key, 0L)

    /**
     * Stores the period type's ordinal; custom dates are written only for CustomPeriod, so other
     * types leave earlier custom dates in place.
     */
    override fun saveArrivalPeriod(period: Period) {
        preferences.sharedPreferences.edit {
            putInt(
                "arrival_time_periods",
                period.type.ordinal
            )
        }
        if (period is CustomPeriod) {
            preferences.sharedPreferences.edit { putLong("custom_start_date", period.startDate) }
            preferences.sharedPreferences.edit { putLong("custom_end_date", period.endDate) }
        }
    }

    override suspend fun getTripById(id: String): TravelEntity? =
        tripDao.findTripById(id)?.let { mapper.toTravelEntity(it) }

    /**
     * Widens the range to whole days: from is moved to start of day and to is moved to end of day
     * before the query.
     */
    override suspend fun getTripsBetween(from: Long, to: Long): List<TravelEntity> {
        val start = DateUtils.startOfDay(from)
        val endExclusive = DateUtils.endOfDay(to)
        return mapper.toTravelEntities(tripDao.queryTripsBetween(start, endExclusive))
    }

    override suspend fun getTrips(): List<TravelEntity> =
        mapper.toTravelEntities(tripDao.queryAllTrips())

    /**
     * firstOrNull waits for the first subscription event; if the flow ends without one, there is
     * no active subscription, otherwise the expiry check decides.
     */
    override suspend fun hasActiveSubscription(): Boolean {
        subscriptionEventManager.events.firstOrNull() ?: return false
        return !purchaseRepository.isSubscriptionExpired()
    }

    /**
     * Arrival is stored at start of day and departure at end of day, and a given ticket path takes
     * precedence over the trip's own ticket uri.
     */
    suspend fun insertTravelDbEntity(
        trip: TravelEntity,
        id: String,
        arrivalTicketUri: String?,
        departureTicketUri: String?
    ) {
        tripDao.insert(
            TravelDbEntity(
                id,
                trip.countryCode.lowercase(),
                DateUtils.startOfDay(trip.arrivalDate),
                trip.departureDate?.run(DateUtils::endOfDay),
                arrivalTicketUri ?: trip.arrivalTicketUri,
                departureTicketUri ?: trip.departureTicketUri
            )
        )
    }

    /**
     * Every invalidation of the travels table re-reads all trips through getTrips.
     */
    override fun observeTravels(): Flow<List<TravelEntity>> =
        tripDao.db.invalidationTracker.createFlow("travels").map { getTrips() }
}
