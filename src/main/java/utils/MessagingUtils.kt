/*
 * Gathers unrelated static helpers behind one abstract class: a Compose bar, animation timing,
 * coroutine-context element rules, key-event mapping, view-model lookup, a list growth rule, an
 * anonymous device id and fiscal-year date ranges. The largest part handles incoming messaging
 * intents. exportDeliveryMetrics first asks isAnalyticsMessage whether to log a receive event
 * through logScionEvent. Then, if isExportToBigQueryEnabled allows it, it reads delivery fields
 * from the intent extras and schedules one client event on the transport held by
 * FirebaseMessaging.transportFactory. Both messaging paths need the default FirebaseApp and log
 * and return without it, while getAnonymousDeviceId shares state through AnonymousIdHolder, filled
 * lazily under its lock and persisted in shared preferences.
 */
package utils

import analytics.AnalyticsConnector
import analytics.AnalyticsConnectorImpl
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import dagger.hilt.internal.Preconditions
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.belvera.BelveRa
import app.di.FirebaseApp
import app.di2.AppComponent
import app.util.AnonymousIdHolder
import app.vallevex.WorkGenerationalId
import app.vallevex.WorkSpec
import collect.RegularImmutableSet
import com.bumptech.glide.UiHelpers
import com.google.android.gms.tasks.Tasks
import transport.TransportFactoryHolder as FirebaseMessaging
import common.values.EventTransport
import entrypoints.ContextFixEntryPoint
import events.ShowDialogEvent
import fiscal.DateRangeProvider
import geometry.Rect
import installations.FirebaseInstallations
import installations.FirebaseInstallationsApi
import layout.LayoutCoordinates
import ui.layout.LayoutUtils
import notifications.NotificationParams
import ranges.DateRange
import reporting.MessageType
import reporting.MessagingClientEvent
import reporting.MessagingClientEventExtension
import semantics.PropertyConfiguration
import semantics.PropertyKey
import time.DateUtils
import transport.Encoding
import transport.Event
import transport.Priority
import transport.ProductData
import transport.TransportFactory
import viewmodel.AppViewModel
import viewmodel.AppViewModelFactory
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class MessagingUtils {

    abstract fun accept(first: Any?, second: Any?)

    companion object {
        @JvmStatic
        @Composable
        fun fillBackground(color: Color, thickness: Dp) {
            // Draws a full-width bar of the given height filled with one color, with square
            // corners, like a divider line.
            Box(modifier = Modifier.fillMaxWidth().height(thickness).background(color = color, shape = RectangleShape))
        }

        @JvmStatic
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // A negative minCapacity means the caller's size arithmetic has already overflowed
            // Int, so no capacity can satisfy it.
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // Grows by half plus one, for example 4 becomes 4 + 2 + 1 = 7, so repeated appends
            // cost amortized constant time.
            var newCapacity: Int = oldCapacity + (oldCapacity shr 1) + 1
            // When 1.5x growth is not enough, jumps to the next power of two at or above
            // minCapacity: with old 4 and min 10, 7 < 10, highestOneBit(9) = 8, and 8 shl 1 = 16.
            if (newCapacity < minCapacity) newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            // Either formula can pass Int.MAX_VALUE and wrap to a negative number, so the result
            // is clamped to the largest Int.
            if (newCapacity < 0) newCapacity = Int.MAX_VALUE
            return newCapacity
        }

        @JvmStatic
        fun WorkSpec.generationalId(): WorkGenerationalId = WorkGenerationalId(id, generation)

        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
            when (element.key) {
                // Matches the single-element context rule: an element answers a key lookup with
                // itself only when the keys are equal.
                key -> element
                else -> null
            }

        @JvmStatic
        fun minusElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
            when (element.key) {
                // Removing an element's own key leaves nothing, so the empty context is returned;
                // any other key leaves the element unchanged.
                key -> EmptyCoroutineContext
                else -> element
            }

        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext = when {
            // Adding an empty context changes nothing, so the element comes back as it is without
            // folding.
            context === EmptyCoroutineContext -> element
            else -> context.fold<CoroutineContext>(element) { acc, item -> acc + item }
        }

        @JvmStatic
        fun playTogetherWithDelay(set: AnimatorSet, items: ArrayList<Animator>) {
            // Tracks the latest end time among the children, each ending at its start delay plus
            // its duration; for delays 100 and 200 with durations 300 and 50 this gives max(400,
            // 250) = 400.
            var maxDelay = 0L
            val size: Int = items.size
            for (i in 0 until size) {
                val item = items[i]
                val delay = item.getStartDelay()
                maxDelay = Math.max(maxDelay, delay + item.getDuration())
            }
            // The filler animator moves from 0 to 0, so it changes no value and only stretches the
            // set's total length to maxDelay.
            val animatorZero = ValueAnimator.ofInt(0, 0)
            animatorZero.setDuration(maxDelay)

            // A zero-value animator as long as the longest child goes first in the set.
            items.add(0, animatorZero)
            set.playTogether(items)
        }

        @JvmStatic
        fun getKeyActionType(event: KeyEvent): Int {
            val nativeAction = event.getAction()
            // 2 for a key press, 1 for a key release, 0 otherwise.
            if (nativeAction == KeyEvent.ACTION_DOWN) {
                return 2
            } else if (nativeAction == KeyEvent.ACTION_UP) {
                return 1
            }
            return 0
        }

        @JvmStatic
        fun toKeyId(event: KeyEvent): Long = UiHelpers.keyOf(event.getKeyCode())

        @JvmStatic
        fun getOrNull(config: PropertyConfiguration, key: PropertyKey): Any? = config.properties.get(key)

        @JvmStatic
        fun getViewModel(store: ViewModelStore): AppViewModel =
            ViewModelProvider(store, AppViewModelFactory.instance)[AppViewModel::class]

        // Same lookup as getViewModel under a second name.
        @JvmStatic
        fun viewModelFor(store: ViewModelStore): AppViewModel = getViewModel(store)

        @JvmStatic
        fun isGetContextFixDisabled(context: Context): Boolean {
            UiHelpers.getEntryPoint(context, ContextFixEntryPoint::class.java) as AppComponent
            val flags = RegularImmutableSet.EMPTY
            // At most one binding of the flag is allowed; two or more fail this check with
            // IllegalStateException before any value is read.
            Preconditions.checkState(flags.count <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
            // No binding at all counts as disabled; otherwise the single element, cast to Boolean,
            // is the answer.
            if (flags.isEmpty()) {
                return true
            }
            return flags.unmodifiableIterator().next() as Boolean
        }

        // Same check as isGetContextFixDisabled under a second name.
        @JvmStatic
        fun isFragmentContextFixDisabled(context: Context): Boolean = isGetContextFixDisabled(context)

        @JvmStatic
        fun exportDeliveryMetrics(intent: Intent?) {
            // The analytics receive event is logged before any export check, so it is recorded
            // even when metrics export is switched off.
            if (isAnalyticsMessage(intent)) {
                logScionEvent(intent?.extras, "_nr")
            }
            // Intents with no payload or delivered during direct boot are not exported.
            if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) {
                return
            }

            if (isExportToBigQueryEnabled() == false) {
                return
            }
            // The transport factory is read from a shared holder and may not have been set yet, in
            // which case export is skipped with an error log.
            val transportFactory: TransportFactory? = FirebaseMessaging.transportFactory.get() as TransportFactory?
            if (transportFactory == null) {
                Log.e("FirebaseMessaging",
                    "TransportFactory is null. Skip exporting message delivery metrics to Big Query")
                return
            }

            val intentExtras: Bundle = intent.extras ?: Bundle.EMPTY
            val ttlValue = intentExtras.get("google.ttl")
            // The TTL extra may arrive as an Int or as a numeric String; an unparsable string, a
            // missing value or any other type all yield 0.
            val ttl: Int = if (ttlValue is Int) {
                ttlValue
            } else if (ttlValue is String) {
                try {
                    ttlValue.toInt()
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Invalid TTL: $ttlValue")
                    0
                }
            } else {
                0
            }
            var to = intentExtras.getString("google.to")
            // With no explicit recipient, the installation id is used; Tasks.await blocks the
            // calling thread until it is ready, so this path must not run on the main thread, and
            // a failed or interrupted wait surfaces as RuntimeException.
            if (TextUtils.isEmpty(to)) {
                to = try {
                    val installations =
                        FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations
                    Tasks.await(installations.id)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                }
            }
            val app = FirebaseApp.getInstance()
            app.checkNotDeleted()
            val applicationPackageName: String = app.applicationContext.getPackageName()
            val messageType: MessageType =
                if (NotificationParams.isNotification(intentExtras)) MessageType.DISPLAY_NOTIFICATION else MessageType.DATA_MESSAGE

            var priorityName = intentExtras.getString("google.delivered_priority")
            // 1 = high, 2 = normal or reduced, 0 = anything else.
            val priorityLevel: Int = run {
                // With no delivered priority, a reduced-priority flag of "1" means normal;
                // otherwise the requested priority is read instead.
                if (priorityName == null) {
                    if ("1" == intentExtras.getString("google.priority_reduced")) {
                        return@run 2
                    }
                    priorityName = intentExtras.getString("google.priority")
                }
                // For example, "high" gives 1 and "normal" gives 2, while a missing or unknown
                // name gives 0.
                if ("high" == priorityName) 1 else if ("normal" != priorityName) 0 else 2
            }
            // Maps level 2 to 5, level 1 to 10 and anything else to 0, so a reduced-priority
            // message reports 5.
            val deliveredPriority: Int = if (priorityLevel == 2) 5 else if (priorityLevel == 1) 10 else 0

            // The prefixed message id wins over the plain one; with neither present an empty id is
            // sent.
            val messageId: String = intentExtras.getString("google.message_id")
                ?: intentExtras.getString("message_id")
                ?: ""

            val from = intentExtras.getString("from")
            // Only topic senders are reported; a direct sender leaves the topic empty.
            val topic = if (from != null && from.startsWith("/topics/")) from else ""

            val collapseKey: String = if (intentExtras.getString("collapse_key") != null) {
                intentExtras.getString("collapse_key")!!
            } else ""

            val messageLabel: String = if (intentExtras.getString("google.c.a.m_l") != null) {
                intentExtras.getString("google.c.a.m_l")!!
            } else ""

            val campaignName: String = if (intentExtras.getString("google.c.a.c_l") != null) {
                intentExtras.getString("google.c.a.c_l")!!
            } else ""

            // use sender id , fallback to app id if not set
            val senderProjectNumber: Long = run {
                if (intentExtras.containsKey("google.c.sender.id")) {
                    try {
                        return@run java.lang.Long.parseLong(intentExtras.getString("google.c.sender.id"))
                    } catch (e: NumberFormatException) {
                        Log.w("FirebaseMessaging", "error parsing project number", e)
                    }
                }
                val firebaseApp = FirebaseApp.getInstance()
                firebaseApp.checkNotDeleted()
                val options = firebaseApp.options
                val senderId = options.gcmSenderId
                if (senderId != null) {
                    try {
                        return@run java.lang.Long.parseLong(senderId)
                    } catch (e: NumberFormatException) {
                        Log.w("FirebaseMessaging", "error parsing sender ID", e)
                    }
                }
                firebaseApp.checkNotDeleted()
                val appId: String = options.applicationId
                // Ids that do not begin with "1:" are parsed whole; for an id like
                // "1:1234:android:x" the second colon-separated part, 1234, is taken, and any
                // failure yields 0.
                if (!appId.startsWith("1:")) {
                    try {
                        java.lang.Long.parseLong(appId)
                    } catch (e: NumberFormatException) {
                        Log.w("FirebaseMessaging", "error parsing app ID", e)
                        0L
                    }
                } else {
                    val parts = appId.split(":")
                    if (parts.size >= 2) {
                        val projectPart = parts[1]
                        if (projectPart.isNotEmpty()) {
                            try {
                                java.lang.Long.parseLong(projectPart)
                            } catch (e: NumberFormatException) {
                                Log.w("FirebaseMessaging", "error parsing app ID", e)
                                0L
                            }
                        } else {
                            0L
                        }
                    } else {
                        0L
                    }
                }
            }
            // A negative parsed number is reported as 0, the same as having no number at all.
            val projectNumber = if (senderProjectNumber > 0L) senderProjectNumber else 0L

            val event: MessagingClientEvent? = MessagingClientEvent(projectNumber,
                messageId,
                to,
                messageType,
                applicationPackageName,
                collapseKey,
                deliveredPriority,
                ttl,
                topic,
                messageLabel,
                campaignName)

            if (event != null) {
                try {
                    // Falls back to a fixed default product id when the intent has no
                    // google.product_id extra.
                    val productId = intent.getIntExtra("google.product_id", 111881503)
                    val sdkIdentifier = ProductData(productId)
                    val encoding = Encoding("proto")
                    val eventTransport = (transportFactory as EventTransport)
                    val transport =
                        eventTransport.getTransport("FCM_CLIENT_EVENT_LOGGING", encoding, ShowDialogEvent(14))
                    // The event is wrapped in its extension type and scheduled with default
                    // priority; a runtime failure while getting the transport or scheduling is
                    // logged and swallowed so delivery handling goes on.
                    transport.schedule(Event(MessagingClientEventExtension(event), Priority.DEFAULT, sdkIdentifier),
                        ShowDialogEvent(25))
                } catch (e: RuntimeException) {
                    Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e)
                }
            }
            return
        }

        @JvmStatic
        fun isExportToBigQueryEnabled(): Boolean {
            try {
                // getInstance throws IllegalStateException before the default app is initialized,
                // which the log message ties to direct boot; export is then off.
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                Log.i(
                    "FirebaseMessaging",
                    "FirebaseApp has not being initialized. Device might be in direct boot mode."
                            + " Skip exporting delivery metrics to Big Query"
                )
                return false
            }

            val firebaseApp = FirebaseApp.getInstance()
            firebaseApp.checkNotDeleted()
            val context: Context = firebaseApp.applicationContext
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
            // A stored preference takes precedence over the manifest value, so a setting made at
            // runtime overrides the build-time default.
            if (sharedPreferences.contains("export_to_big_query")) {
                return sharedPreferences.getBoolean("export_to_big_query", false)
            }
            try {
                val packageManager = context.getPackageManager()
                if (packageManager != null) {
                    // GET_META_DATA is needed for metaData to be filled in; without a matching key
                    // export stays off.
                    val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA)
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(
                            "delivery_metrics_exported_to_big_query_enabled")) {
                        return applicationInfo.metaData.getBoolean("delivery_metrics_exported_to_big_query_enabled",
                            false)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Default to false.
            }
            return false
        }

        @JvmStatic
        fun logScionEvent(bundle: Bundle?, scionEvent: String?) {
            try {
                // Nothing can be logged before the default app exists, so the event is dropped
                // with an error log.
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                Log.e("FirebaseMessaging",
                    "Default FirebaseApp has not been initialized. Skip logging event to GA.")
                return
            }
            // A null bundle is treated as empty, so the event is still logged with whatever
            // defaults apply.
            val bundle: Bundle = bundle ?: Bundle()
            val scionPayload: Bundle = Bundle()
            val campaignId = bundle.getString("google.c.a.c_id")
            // Campaign id and name are copied whenever present, even when empty, while label and
            // channel below are copied only when non-empty.
            if (campaignId != null) {
                scionPayload.putString(
                    "_nmid",
                    campaignId
                )
            }
            val campaignName: String? = bundle.getString("google.c.a.c_l")
            if (campaignName != null) {
                scionPayload.putString(
                    "_nmn",
                    campaignName
                )
            }
            val messageLabel: String? = bundle.getString("google.c.a.m_l")
            if (!TextUtils.isEmpty(messageLabel)) {
                scionPayload.putString(
                    "label",
                    messageLabel
                )
            }
            val messageChannel: String? = bundle.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(messageChannel)) {
                scionPayload.putString(
                    "message_channel",
                    messageChannel
                )
            }
            val from: String? = bundle.getString("from")
            // Record the sender only for topic messages.
            var topic: String? = from
            if (from != null && from.startsWith("/topics/")) {
                topic = from
            } else {
                topic = null
            }
            if (topic != null) {
                scionPayload.putString("_nt", topic)
            }

            // The send time must parse as an Int; otherwise a warning is logged and the key is
            // left out of the payload.
            val timeString: String? = bundle.getString("google.c.a.ts")
            if (timeString != null) {
                try {
                    scionPayload.putInt("_nmt", timeString.toInt())
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
                }
            }
            // The device-time flag is parsed the same way and left out when it is not numeric.
            val analyticsUseDeviceTime: String? =
                if (bundle.containsKey("google.c.a.udt")) bundle.getString("google.c.a.udt") else null
            if (analyticsUseDeviceTime != null) {
                try {
                    scionPayload.putInt("_ndt", analyticsUseDeviceTime.toInt())
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging",
                        "Error while parsing use_device_time in GCM event",
                        e)
                }
            }

            val messageType: String? = if (NotificationParams.isNotification(bundle)) "display" else "data"
            // The message kind is attached only to receive and foreground events, "_nr" and "_nf";
            // other events carry no kind.
            if ("_nr" == scionEvent || "_nf" == scionEvent) {
                scionPayload.putString("_nmc", messageType)
            }

            // Building the payload text is skipped unless debug logging is enabled for this tag.
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging",
                    ("Logging to scion event=" + scionEvent + " scionPayload="
                            + scionPayload))
            }
            // The analytics connector is optional; without it the event is dropped with a warning
            // rather than failing.
            val analytics: AnalyticsConnector? = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
            if (analytics != null) {
                (analytics as AnalyticsConnectorImpl).logEvent("fcm", scionEvent, scionPayload)
            } else {
                Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
            }
            return
        }

        @JvmStatic
        fun isAnalyticsMessage(intent: Intent?): Boolean {
            // Direct-boot deliveries and missing intents never count as analytics messages, which
            // also keeps exportDeliveryMetrics from logging them.
            if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) {
                return false
            }
            val extras: Bundle? = intent.extras
            if (extras == null) {
                return false
            }

            // Only the exact string "1" turns analytics on; a missing extra or any other value
            // yields false.
            return "1" == extras.getString("google.c.a.e")
        }

        @JvmStatic
        fun transformRect(coordinates: LayoutCoordinates): Rect {
            // The two corners are mapped separately and the result is built from the mapped
            // top-left and bottom-right points.
            val bounds = LayoutUtils.boundsOf(coordinates)
            // Points travel as two float bit patterns packed into one Long.
            val topLeft = coordinates.mapPoint(
                (bounds.left.toRawBits().toLong() shl 32) or (bounds.top.toRawBits().toLong() and 0xffffffffL))
            val bottomRight = coordinates.mapPoint(
                (bounds.right.toRawBits().toLong() shl 32) or (bounds.bottom.toRawBits().toLong() and 0xffffffffL))

            // Unpacking reverses the packing: shr 32 then toInt gives the x bits, and masking then
            // toInt gives the y bits.
            return Rect(
                Float.fromBits((topLeft shr 32).toInt()),
                Float.fromBits((topLeft and 0xffffffffL).toInt()),
                Float.fromBits((bottomRight shr 32).toInt()),
                Float.fromBits((bottomRight and 0xffffffffL).toInt())
            )
        }

        @JvmStatic
        fun getAnonymousDeviceId(context: Context): String {
            // The outer null check skips the lock once an id exists; the recheck inside the lock
            // keeps two racing threads from both generating an id.
            if (AnonymousIdHolder.anonymousDeviceId == null) {
                synchronized(AnonymousIdHolder.lock) {
                    if (AnonymousIdHolder.anonymousDeviceId == null) {
                        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE)
                        // A previously stored id is reused, so the same value is returned across
                        // app restarts.
                        var uuid: String? = sharedPreferences.getString("anonymousAppDeviceGUID", null)
                        // Assignment runs only while BelveRa has not flagged AnonymousIdHolder,
                        // and any Throwable it raises is reported to BelveRa rather than thrown.
                        if (!BelveRa.isCrashed(AnonymousIdHolder::class.java)) {
                            try {
                                AnonymousIdHolder.anonymousDeviceId = uuid
                            } catch (t: Throwable) {
                                BelveRa.reportCrash(t, AnonymousIdHolder::class.java)
                            }
                        }
                        if (AnonymousIdHolder.anonymousDeviceId == null) {
                            // A fresh random UUID with an "XZ" suffix is generated only when no
                            // stored id was taken.
                            uuid = UUID.randomUUID().toString() + "XZ"
                            if (!BelveRa.isCrashed(AnonymousIdHolder::class.java)) {
                                try {
                                    AnonymousIdHolder.anonymousDeviceId = uuid
                                } catch (t: Throwable) {
                                    BelveRa.reportCrash(t, AnonymousIdHolder::class.java)
                                }
                            }
                            // apply writes the preference in the background, so the in-memory id
                            // is available at once while the disk write may finish later.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences",
                                Context.MODE_PRIVATE).edit()
                                .putString("anonymousAppDeviceGUID", AnonymousIdHolder.anonymousDeviceId).apply()
                        }
                    }
                }
            }
            // If BelveRa has flagged AnonymousIdHolder, neither assignment runs, and this
            // throws IllegalStateException.
            return checkNotNull(AnonymousIdHolder.anonymousDeviceId)
        }

        @JvmStatic
        fun isMediaContentUri(uri: Uri?): Boolean = uri?.scheme == "content" && uri.authority == "media"

        @JvmStatic
        fun getCountryDateRange(dateRangeProvider: DateRangeProvider, countryCode: String): DateRange {
            val timeZone = DateUtils.timeZone
            // The current instant is read once so that every calendar below works from the same
            // moment.
            val now = Calendar.getInstance(timeZone).timeInMillis

            // Codes are matched in upper case and branches are tried in order, so a code listed in
            // calendarYearCountries takes that branch even if a later branch also names it.
            when (countryCode.uppercase()) {
                in dateRangeProvider.calendarYearCountries -> {
                    val startDate = Calendar.getInstance(timeZone)
                    startDate.timeInMillis = now
                    // The calendar-year range runs from the start of January 1 to the end of
                    // December 31 of the current year.
                    startDate.set(Calendar.DAY_OF_YEAR, 1)
                    val start = DateUtils.startOfDay(startDate.timeInMillis)

                    val endDate = Calendar.getInstance(timeZone)
                    endDate.timeInMillis = now
                    endDate.set(Calendar.MONTH, 11)
                    endDate.set(Calendar.DAY_OF_MONTH, 31)
                    val end = DateUtils.endOfDay(endDate.timeInMillis)
                    return DateRange(start, end)
                }
                "ZA" -> {
                    val currentDate = Calendar.getInstance(timeZone)
                    currentDate.timeInMillis = now

                    val startOfYearDate = Calendar.getInstance(timeZone)
                    startOfYearDate.timeInMillis = now
                    // Calendar months are zero-based, so month 2 with day 1 makes the fiscal year
                    // start on March 1.
                    startOfYearDate.set(Calendar.MONTH, 2)
                    startOfYearDate.set(Calendar.DAY_OF_MONTH, 1)

                    // The start date keeps now's time of day, so on the start day itself the
                    // comparison is equal and the current year is used; on 15 Feb 2024 the year is
                    // 2023.
                    val year = if (currentDate.compareTo(startOfYearDate) >= 0) currentDate.get(Calendar.YEAR) else currentDate.get(Calendar.YEAR) - 1;

                    val calendar = Calendar.getInstance(timeZone)
                    calendar.timeInMillis = startOfYearDate.timeInMillis
                    calendar.set(Calendar.YEAR, year)
                    val startOfYear = DateUtils.startOfDay(calendar.timeInMillis)

                    val nextCalendar = Calendar.getInstance(timeZone)
                    nextCalendar.timeInMillis = startOfYear
                    nextCalendar.set(Calendar.YEAR, year + 1)
                    // The end is the day before the next start: from 1 Mar 2023 this moves to 1
                    // Mar 2024, then back one day to 29 Feb 2024, so leap years are handled by
                    // Calendar.
                    nextCalendar.set(Calendar.DAY_OF_YEAR, nextCalendar.get(Calendar.DAY_OF_YEAR) - 1)
                    val nextYearLastDay = DateUtils.endOfDay(nextCalendar.timeInMillis)
                    return DateRange(startOfYear, nextYearLastDay)
                }
                "HK", "IN", "LS", "NZ" -> {
                    val currentDate = Calendar.getInstance(timeZone)
                    currentDate.timeInMillis = now

                    val startOfYearDate = Calendar.getInstance(timeZone)
                    startOfYearDate.timeInMillis = now
                    // Month 3, day 1 starts the fiscal year on April 1, so 10 Mar 2024 falls in
                    // the range from 1 Apr 2023 to 31 Mar 2024.
                    startOfYearDate.set(Calendar.MONTH, 3)
                    startOfYearDate.set(Calendar.DAY_OF_MONTH, 1)

                    val year = if (currentDate.compareTo(startOfYearDate) >= 0) currentDate.get(Calendar.YEAR) else currentDate.get(Calendar.YEAR) - 1;

                    val calendar = Calendar.getInstance(timeZone)
                    calendar.timeInMillis = startOfYearDate.timeInMillis
                    calendar.set(Calendar.YEAR, year)
                    val startOfYear = DateUtils.startOfDay(calendar.timeInMillis)

                    val nextCalendar = Calendar.getInstance(timeZone)
                    nextCalendar.timeInMillis = startOfYear
                    nextCalendar.set(Calendar.YEAR, year + 1)
                    nextCalendar.set(Calendar.DAY_OF_YEAR, nextCalendar.get(Calendar.DAY_OF_YEAR) - 1)
                    val nextYearLastDay = DateUtils.endOfDay(nextCalendar.timeInMillis)
                    return DateRange(startOfYear, nextYearLastDay)
                }
                "GB" -> {
                    val currentDate = Calendar.getInstance(timeZone)
                    currentDate.timeInMillis = now

                    val startOfYearDate = Calendar.getInstance(timeZone)
                    startOfYearDate.timeInMillis = now
                    // Month 3, day 6 starts the fiscal year on April 6, so 5 Apr 2024 still
                    // belongs to the year from 6 Apr 2023 to 5 Apr 2024.
                    startOfYearDate.set(Calendar.MONTH, 3)
                    startOfYearDate.set(Calendar.DAY_OF_MONTH, 6)

                    val year = if (currentDate.compareTo(startOfYearDate) >= 0) currentDate.get(Calendar.YEAR) else currentDate.get(Calendar.YEAR) - 1;

                    val calendar = Calendar.getInstance(timeZone)
                    calendar.timeInMillis = startOfYearDate.timeInMillis
                    calendar.set(Calendar.YEAR, year)
                    val startOfYear = DateUtils.startOfDay(calendar.timeInMillis)

                    val nextCalendar = Calendar.getInstance(timeZone)
                    nextCalendar.timeInMillis = startOfYear
                    nextCalendar.set(Calendar.YEAR, year + 1)
                    nextCalendar.set(Calendar.DAY_OF_YEAR, nextCalendar.get(Calendar.DAY_OF_YEAR) - 1)
                    val nextYearLastDay = DateUtils.endOfDay(nextCalendar.timeInMillis)
                    return DateRange(startOfYear, nextYearLastDay)
                }
                "AU" -> {
                    val currentDate = Calendar.getInstance(timeZone)
                    currentDate.timeInMillis = now

                    val startOfYearDate = Calendar.getInstance(timeZone)
                    startOfYearDate.timeInMillis = now
                    // Month 6, day 1 starts the fiscal year on July 1, so the range runs from 1
                    // July to 30 June.
                    startOfYearDate.set(Calendar.MONTH, 6)
                    startOfYearDate.set(Calendar.DAY_OF_MONTH, 1)

                    val year = if (currentDate.compareTo(startOfYearDate) >= 0) currentDate.get(Calendar.YEAR) else currentDate.get(Calendar.YEAR) - 1;

                    val calendar = Calendar.getInstance(timeZone)
                    calendar.timeInMillis = startOfYearDate.timeInMillis
                    calendar.set(Calendar.YEAR, year)
                    val startOfYear = DateUtils.startOfDay(calendar.timeInMillis)

                    val nextCalendar = Calendar.getInstance(timeZone)
                    nextCalendar.timeInMillis = startOfYear
                    nextCalendar.set(Calendar.YEAR, year + 1)
                    nextCalendar.set(Calendar.DAY_OF_YEAR, nextCalendar.get(Calendar.DAY_OF_YEAR) - 1)
                    val nextYearLastDay = DateUtils.endOfDay(nextCalendar.timeInMillis)
                    return DateRange(startOfYear, nextYearLastDay)
                }
                "ET" -> {
                    val currentDate = Calendar.getInstance(timeZone)
                    currentDate.timeInMillis = now

                    val startOfYearDate = Calendar.getInstance(timeZone)
                    startOfYearDate.timeInMillis = now
                    // Month 6, day 8 starts the fiscal year on July 8, so the range runs from 8
                    // July to 7 July of the next year.
                    startOfYearDate.set(Calendar.MONTH, 6)
                    startOfYearDate.set(Calendar.DAY_OF_MONTH, 8)

                    val year = if (currentDate.compareTo(startOfYearDate) >= 0) currentDate.get(Calendar.YEAR) else currentDate.get(Calendar.YEAR) - 1;

                    val calendar = Calendar.getInstance(timeZone)
                    calendar.timeInMillis = startOfYearDate.timeInMillis
                    calendar.set(Calendar.YEAR, year)
                    val startOfYear = DateUtils.startOfDay(calendar.timeInMillis)

                    val nextCalendar = Calendar.getInstance(timeZone)
                    nextCalendar.timeInMillis = startOfYear
                    nextCalendar.set(Calendar.YEAR, year + 1)
                    nextCalendar.set(Calendar.DAY_OF_YEAR, nextCalendar.get(Calendar.DAY_OF_YEAR) - 1)
                    val nextYearLastDay = DateUtils.endOfDay(nextCalendar.timeInMillis)
                    return DateRange(startOfYear, nextYearLastDay)
                }
                "GG" -> {
                    val currentDate = Calendar.getInstance(timeZone)
                    currentDate.timeInMillis = now

                    val startOfYearDate = Calendar.getInstance(timeZone)
                    startOfYearDate.timeInMillis = now
                    // Month 7, day 1 starts the fiscal year on August 1, so the range runs from 1
                    // August to 31 July.
                    startOfYearDate.set(Calendar.MONTH, 7)
                    startOfYearDate.set(Calendar.DAY_OF_MONTH, 1)

                    val year = if (currentDate.compareTo(startOfYearDate) >= 0) currentDate.get(Calendar.YEAR) else currentDate.get(Calendar.YEAR) - 1;

                    val calendar = Calendar.getInstance(timeZone)
                    calendar.timeInMillis = startOfYearDate.timeInMillis
                    calendar.set(Calendar.YEAR, year)
                    val startOfYear = DateUtils.startOfDay(calendar.timeInMillis)

                    val nextCalendar = Calendar.getInstance(timeZone)
                    nextCalendar.timeInMillis = startOfYear
                    nextCalendar.set(Calendar.YEAR, year + 1)
                    nextCalendar.set(Calendar.DAY_OF_YEAR, nextCalendar.get(Calendar.DAY_OF_YEAR) - 1)
                    val nextYearLastDay = DateUtils.endOfDay(nextCalendar.timeInMillis)
                    return DateRange(startOfYear, nextYearLastDay)
                }
                "AE", "AR", "BR", "KG", "KZ" -> return DateRangeProvider.defaultRange(now)
            }
            return DateRangeProvider.defaultRange(now)
        }
    }
}
