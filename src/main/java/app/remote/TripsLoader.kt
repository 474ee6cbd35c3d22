/*
 * Reads each trip under users/<userId>/trips once and converts it into a TravelEntity with a
 * lowercased country code, a name from nameOf, and arrival and departure dates widened to day
 * boundaries. A ResultError is returned unchanged, and a success is wrapped in a new ApiResult
 * holding the list.
 */
package app.remote

import app.result.ApiResult
import app.result.Result
import app.result.ResultError
import app.util.nameOf
import app.vallevex.MultiPurposeHandler
import com.google.firebase.database.FirebaseDatabase
import com.cyrotia.domain.entity.TravelEntity
import java.util.Locale
import time.DateUtils

/** Loads trips of the given user from Firebase. One-shot [load] call. */
class TripsLoader(
    private val realtimeDatabase: MultiPurposeHandler,
    private val userId: String,
) {
    suspend fun load(): Result<List<TravelEntity>> {
        val ref = (realtimeDatabase.target as FirebaseDatabase).getReference("users").child(userId).child("trips")

        return when (val result = MultiPurposeHandler.awaitTask(ref.get())) {
            is ResultError -> result
            is ApiResult -> {
                val dataSnapshot = result.data

                val items = dataSnapshot.children.map { item ->
                    val valueMap = item.value as HashMap<*,*>

                    // A missing country code or id falls back to an empty string; a value of
                    // another type makes the cast throw.
                    val countryCode = valueMap.get("countryCode") as String? ?: ""
                    val id = valueMap.get("id") as String? ?: ""
                    // Entry and exit blocks are optional: a missing block gives a null date and
                    // image, while a block without a date gives 0.
                    val entryTripMap = valueMap.get("entryTrip") as HashMap<*,*>?
                    val entryTrip = entryTripMap?.let {
                        (it.get("date") as Long?) ?: 0L
                    }
                    val entryImageUrl = entryTripMap?.get("imageUrl") as String?
                    val exitTripMap = valueMap.get("exitTrip") as HashMap<*,*>?
                    val exitTrip = exitTripMap?.let {
                        (it.get("date") as Long?) ?: 0L
                    }
                    val exitImageUrl = exitTripMap?.get("imageUrl") as String?

                    val countryNameEn: String = countryCode.nameOf()
                    // Locale.ROOT makes the lowercasing independent of the device locale.
                    val lowerCaseCountry: String = countryCode.lowercase(Locale.ROOT)
                    // Dates are stored in seconds
                    val parsedDateIn: Long = entryTrip?.let { DateUtils.startOfDay(it * 1000L) } ?: 0L
                    // A missing or zero exit date means no departure yet, so departureDate is
                    // null; only nonzero values go through endOfDay.
                    val parsedDateOut: Long? = exitTrip?.takeIf { it != 0L }?.let { DateUtils.endOfDay(it * 1000L) }
                    TravelEntity(
                        id = id,
                        countryCode = lowerCaseCountry,
                        countryName = countryNameEn,
                        arrivalDate = parsedDateIn,
                        departureDate = parsedDateOut,
                        arrivalTicketUri = entryImageUrl,
                        departureTicketUri = exitImageUrl,
                    )
                }

                ApiResult(items)
            }
        }
    }
}
