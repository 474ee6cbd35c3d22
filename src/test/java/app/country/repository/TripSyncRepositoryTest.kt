/*
 * Exercises TripSyncRepository through the app's component. It covers the overlap rules on saving,
 * uploading a ticket photo before its local file is removed, and mirroring trips to the remote
 * store while a subscription is active. Arrivals are at the start of a day n days back and
 * departures at the end of a day, so whole days are compared. Each remote test gets a fresh random
 * user id in the shared preferences.
 */
package app.country.repository

import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import app.di2.AppComponent
import com.cyrotia.App
import com.cyrotia.domain.entity.TravelEntity
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Error
import result.Result
import time.DateUtils

@RunWith(RobolectricTestRunner::class)
class TripSyncRepositoryTest {
    private val component = (RuntimeEnvironment.getApplication() as App).getComponent() as AppComponent
    private val trips = component.localDataSource.get() as TripSyncRepository
    private val today = DateUtils.startOfDay(System.currentTimeMillis())

    /**
     * Steps back whole days of 86,400,000 ms from today's start; for example, daysAgo(2) is today
     * minus 172,800,000.
     */
    private fun daysAgo(n: Int) = today - n * 86_400_000L

    /**
     * from and to count days back. A null to gives an open trip with no departure; otherwise the
     * departure is the end of that day.
     */
    private fun trip(code: String, from: Int, to: Int?) =
        TravelEntity(countryCode = code, arrivalDate = daysAgo(from), departureDate = to?.let { DateUtils.endOfDay(daysAgo(it)) })

    /**
     * The cast makes the test fail if the save succeeded instead.
     */
    private fun errorOf(result: Result<Boolean>) = (result as Result.Error).error

    @Test
    fun aTripCrossingAStoredOneOrStartingWhileOneIsOpenIsRefused() = runBlocking {
        assertTrue(trips.saveTrip(trip("de", 30, 20)) is Result.Success)
        // The French arrival 25 days ago falls inside the German stay from 30 to 20 days ago.
        assertEquals(Error.Intersection, errorOf(trips.saveTrip(trip("fr", 25, null))))
        // Arriving on the day the stored trip ends is allowed.
        assertTrue(trips.saveTrip(trip("fr", 20, null)) is Result.Success)
        // That trip has no departure, so no later trip can start.
        assertEquals(Error.Overlap, errorOf(trips.saveTrip(trip("it", 5, 2))))
        assertEquals(listOf("de", "fr"), trips.getTrips().map { it.countryCode })
    }

    @Test
    fun aTicketPhotoIsUploadedBeforeItsLocalCopyIsDeleted() = runBlocking {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "ticket.jpg").apply { writeText("stamp") }
        val storage = FirebaseStorage.getInstance()
        // The upload waits until the trip is saved, as on a slow network.
        val network = CountDownLatch(1)
        // A task on the storage executor waits on the latch, which holds back work queued after it
        // until countDown.
        storage.executor.execute { network.await() }
        assertTrue(trips.upsertTrip(trip("de", 4, 1).copy(compressedArrivalTicketUri = Uri.fromFile(photo).toString())) is Result.Success)
        network.countDown()

        // The saved trip's arrivalTicketUri serves as the storage path, and getBytes accepts up to
        // 1,000 bytes.
        val stored = storage.getReference(trips.getTrips().single().arrivalTicketUri!!).getBytes(1_000)
        // Polls for up to about two seconds (100 times 20 ms) for the download to finish.
        repeat(100) { if (!stored.isComplete) Thread.sleep(20) }
        assertEquals("stamp", String(stored.result))
        // Pending main-looper work runs before the file is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(photo.exists())
    }

    @Test
    fun whileSubscribedTripsAreMirroredInTheRemoteStoreAndLoadedFromIt() = runBlocking {
        val uid = "trips-" + UUID.randomUUID()
        (component.sharedPreferences.get() as SharedPreferences).edit().putString("auth_user_id", uid).commit()
        val user = (component.firebaseDatabase.get() as FirebaseDatabase).getReference("users/$uid")
        // A stored purchase that ends tomorrow (in seconds, as the remote store keeps it).
        user.child("details").setValue(mapOf("name" to "Ann",
            "purchuase" to mapOf("purchuaseId" to "year", "subscriptionEndDate" to System.currentTimeMillis() / 1000 + 86_400)))
        // An end date one day ahead makes the status true, which the remote mirroring below
        // depends on.
        assertTrue((component.userDataSource.get() as SubscriptionManager).refreshSubscriptionStatus())

        assertTrue(trips.saveTrip(trip("de", 10, 3)) is Result.Success)
        val remote = user.child("trips").get().result.children.single()
        // Remote country codes are upper case, and dates are in seconds, so daysAgo(10) in ms is
        // divided by 1000.
        assertEquals("DE", remote.child("countryCode").value)
        assertEquals(daysAgo(10) / 1000, remote.child("entryTrip/date").value)

        // Syncing replaces the local trips with the remote ones.
        trips.syncTrips()
        val synced = trips.getTrips().single()
        // The dates read back equal the local ones, so the sync turns seconds back into
        // milliseconds and puts the departure back at the end of its day.
        assertEquals(listOf(daysAgo(10), DateUtils.endOfDay(daysAgo(3))), listOf(synced.arrivalDate, synced.departureDate))

        trips.deleteTrip(synced)
        assertNull(user.child("trips").get().result.value)
        assertTrue(trips.getTrips().isEmpty())
    }

    @Test
    fun syncingClosesAnOpenRemoteTripWhereTheNextOneArrives() = runBlocking {
        val uid = "open-" + UUID.randomUUID()
        (component.sharedPreferences.get() as SharedPreferences).edit().putString("auth_user_id", uid).commit()
        // Builds one remote entry keyed by its id, with dates in seconds; a departure of 0 marks
        // an open trip.
        fun remote(id: String, code: String, arrival: Long, departure: Long) =
            id to mapOf("id" to id, "countryCode" to code, "entryTrip" to mapOf("date" to arrival / 1000), "exitTrip" to mapOf("date" to departure / 1000))
        // Another device stored an open trip (departure 0) and, under a later id, the next one.
        (component.firebaseDatabase.get() as FirebaseDatabase).getReference("users/$uid/trips")
            .setValue(mapOf(remote("a", "DE", daysAgo(20), 0), remote("b", "FR", daysAgo(8), DateUtils.endOfDay(daysAgo(2)))))

        trips.syncTrips()
        // Trip a has no departure, so it is closed at the end of the day b arrives, 8 days ago;
        // codes come back lower case.
        assertEquals(listOf("de" to DateUtils.endOfDay(daysAgo(8)), "fr" to DateUtils.endOfDay(daysAgo(2))),
            trips.getTrips().map { it.countryCode to it.departureDate })
    }
}
