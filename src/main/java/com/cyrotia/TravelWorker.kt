/*
 * Runs as a background coroutine job that records which country the device is in and then posts
 * residence alerts. doWork calls findResidenceCountry, which reads the last known location,
 * geocodes it to a country code and registers a trip. It then calls sendResidenceAlerts, which
 * asks five use cases for countries past a threshold and posts one notification per country. Both
 * steps run on every call, in that order, and the job reports success only when both do.
 * Notifications go through displayNotification, which posts nothing when the manager is missing or
 * the channel is off.
 */
package com.cyrotia

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationServices
import com.cyrotia.presentation.main.MainActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.tasks.await
import notification.ExpandedTextStyle
import notification.NotificationBuilder
import permissions.PermissionChecker
import repository.PurchaseRepository
import repository.TravelRepository
import residency.ArrivalComponent
import app.residency.DayLimitUseCase
import residency.FifteenDaysUseCase
import app.residency.ResidencyRule
import app.residency.TripSummaryProvider
import time.DateUtils
import app.support.Analytics
import util.isChannelEnabled

/**
 * WorkManager supplies the context and WorkerParameters when it creates the worker; the other
 * dependencies come from the dependency graph through the assisted factory.
 */
@HiltWorker
class TravelWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val travelRepository: TravelRepository,
    val purchaseRepository: PurchaseRepository,
    val analytics: Analytics,
    val getResidenceCountry: ArrivalComponent,
    val getFifteenDaysToResidenceCountry: FifteenDaysUseCase,
    val getMonthToResidenceCountry: TripSummaryProvider,
    val getThreeMonthsMoreWantedCountry: ResidencyRule,
    val getDaysMoreThanInWantedCountry: DayLimitUseCase,
    val permissionChecker: PermissionChecker
) : CoroutineWorker(context, workerParams) {

    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        timeZone = DateUtils.UTC
    }


    override suspend fun doWork(): Result {
        val residenceLocationResult = findResidenceCountry()
        // sendResidenceAlerts runs whatever findResidenceCountry returned. If either returns
        // Failure the job returns Failure, and WorkManager does not retry a failed result.
        val residenceAlertsResult = sendResidenceAlerts()
        if (residenceLocationResult is Result.Success && residenceAlertsResult is Result.Success) {
            return Result.Success()
        }
        return Result.Failure()
    }

    suspend fun sendResidenceAlerts(): Result {
        // When refreshSubscriptionStatus returns false, no alert of any kind is posted and the job
        // fails.
        if (!purchaseRepository.refreshSubscriptionStatus()) {
            return Result.Failure()
        }
        // Each of the five groups posts one notification per returned country on the residence
        // alert channel, with the country name as the argument of that group's string resource. An
        // empty list posts nothing for its group. Example: two countries here and one in the next
        // group give three notifications.
        val residenceCountries = getResidenceCountry.findCountries()
        residenceCountries.forEach { entity ->
            displayNotification(
                applicationContext,
                "residence_alert_channel",
                applicationContext.getString(R.string.notification_residence_now, entity.name)
            )
        }
        val monthCountries = getFifteenDaysToResidenceCountry.findCountries()
        monthCountries.forEach { entity ->
            displayNotification(
                applicationContext,
                "residence_alert_channel",
                applicationContext.getString(R.string.notification_over_15, entity.name)
            )
        }
        val exceedingMonthCountries = getMonthToResidenceCountry.findOverLimitCountries()
        exceedingMonthCountries.forEach { country ->
            displayNotification(
                applicationContext,
                "residence_alert_channel",
                applicationContext.getString(R.string.notification_over_30, country.name)
            )
        }
        // The groups are queried and posted one after another in this fixed order, each suspending
        // call finishing before the next starts.
        val exceedingThreeMonthsCountries = getThreeMonthsMoreWantedCountry.findOverLimitCountries()
        exceedingThreeMonthsCountries.forEach { country ->
            displayNotification(
                applicationContext,
                "residence_alert_channel",
                applicationContext.getString(R.string.notification_over_90, country.name)
            )
        }
        val exceedingSixMonthsCountries = getDaysMoreThanInWantedCountry.findOverLimitCountries()
        exceedingSixMonthsCountries.forEach { country ->
            displayNotification(
                applicationContext,
                "residence_alert_channel",
                applicationContext.getString(R.string.notification_over_180, country.name)
            )
        }
        // Success is returned even when no country matched any group.
        return Result.Success()
    }

    /**
     * The annotation only silences the lint check on lastLocation; the permission check below is
     * what guards the call at run time.
     */
    @SuppressLint("MissingPermission")
    suspend fun findResidenceCountry(): Result {
        // Check if the coarse location permission is granted
        if (permissionChecker.checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            val locale = Locale.getDefault()
            val geocoder = Geocoder(applicationContext, locale)
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
            // await suspends until the location task finishes; an exception from it is thrown
            // outside runCatching and leaves doWork. A null location, returned when no last
            // location is available, fails the step.
            val location = fusedLocationClient.lastLocation.await()
            if (location == null) {
                return Result.Failure()
            }
            // Geocoding or storing the trip may throw; any failure fails the work
            val registration = runCatching {
                // Only the first geocoder match is used. A null or empty result list, or a null or
                // blank country code, returns Failure from findResidenceCountry itself, because
                // runCatching is inline and the return is non-local, so registerTrip is not
                // called.
                val countryCode = geocoder.getFromLocation(
                    location.latitude, location.longitude,
                    1
                )?.firstOrNull()
                    ?.countryCode
                    ?.takeIf { it.isNotBlank() }
                    ?: return Result.Failure()
                // The lambda sends the same country code to analytics; when it runs is decided by
                // registerTrip.
                travelRepository.registerTrip(countryCode) {
                    analytics.trackCountryVisit(countryCode)
                }
            }
            if (registration.exceptionOrNull() != null) {
                return Result.Failure()
            }
            return Result.Success()
        }
        return Result.Failure()
    }

    private fun displayNotification(context: Context, channelId: String, text: String) {
        val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE)
        // Nothing is posted when the service is not a NotificationManager or isChannelEnabled
        // reports the channel off, and the caller gets no sign of it.
        val manager = if (systemService is NotificationManager) systemService else null
        if (manager != null && isChannelEnabled(context, channelId)) {
            // Opening the notification brings the existing main screen to the front
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // A random request code gives each alert its own PendingIntent, since PendingIntents
            // with equal intents and the same request code are treated as one. FLAG_ONE_SHOT lets
            // it fire once, and FLAG_IMMUTABLE keeps other apps from changing the intent.
            val activity = PendingIntent.getActivity(
                context.applicationContext,
                SecureRandom().nextInt(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val style = ExpandedTextStyle()
            // Both the expanded and the collapsed text pass through limitLength, and no title is
            // set, so the alert text is the only content shown.
            style.bigText = NotificationBuilder.limitLength(text)
            val builder = NotificationBuilder(context, channelId)
            builder.notification.icon = R.drawable.ic_notification_residence
            builder.contentTitle = null
            builder.contentText = NotificationBuilder.limitLength(text)
            builder.contentIntent = activity
            builder.setLargeIcon(null)
            builder.setStyle(style)
            builder.setAutoCancel(true)
            // PRIORITY_MAX applies on devices without notification channels; on devices with
            // channels the channel's importance governs instead.
            builder.priority = NotificationCompat.PRIORITY_MAX
            builder.category = "msg"
            builder.setDefaults(7)
            val notification = builder.build()
            // A random id, as for the request code, so alerts posted in the same millisecond don't
            // replace each other on screen.
            manager.notify(SecureRandom().nextInt(), notification)
        }
    }
}
