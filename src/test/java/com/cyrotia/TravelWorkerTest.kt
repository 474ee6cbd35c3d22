/*
 * Runs TravelWorker once, as the app's worker factory builds it, with location permission granted
 * and a last known network location. The BerlinGeocoder shadow answers every lookup with a German
 * address, so the fix at 52.52, 13.40 resolves to DE. The test then checks that the worker opens a
 * trip there, returns failure without a subscription and posts no notification.
 */
package com.cyrotia

import android.Manifest
import android.app.NotificationManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TravelWorkerTest.BerlinGeocoder::class])
class TravelWorkerTest {
    /** Robolectric's geocoder knows no place; this one puts every fix in Germany. */
    @Implements(Geocoder::class)
    class BerlinGeocoder {
        /**
         * Ignores the coordinates and the count, and each call returns one address with country
         * code DE.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.GERMANY).apply { countryCode = "DE" })
    }

    @Test
    fun theWorkerFromTheAppsFactoryRegistersTheCountryAndPostsNoAlertWhileUnpaid() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.40
            time = System.currentTimeMillis()
        })
        // One single-thread executor serves as the background executor and also under the task
        // executor.
        val executor = Executors.newSingleThreadExecutor()
        // The last two arguments throw if the worker reports progress or asks to run in the
        // foreground.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), app.workManagerConfiguration.workerFactory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() }
        )

        val worker = app.workManagerConfiguration.workerFactory
            .createWorker(app, TravelWorker::class.java.name, params) as TravelWorker
        // doWork is called directly on the test thread, not through WorkManager.
        val result = worker.doWork()

        // An open DE trip, with no departure, must be among the stored trips; the code is compared
        // ignoring case.
        assertTrue(worker.travelRepository.getTrips().any { it.countryCode.equals("DE", ignoreCase = true) && it.departureDate == null })
        // Without a subscription the alerts are skipped, and the work fails so that it runs again.
        assertEquals(ListenableWorker.Result.failure(), result)
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
