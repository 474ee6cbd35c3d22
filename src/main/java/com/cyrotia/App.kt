/*
 * Sets up the application process by building the dependency graph through a component holder,
 * registering a worker factory for WorkManager, creating notification channels and configuring the
 * purchases library. onCreate calls initialize first, which fills the lateinit fields workConfig
 * and configureApp. Every later step in onCreate reads configureApp, and WorkManager reads
 * workConfig through workManagerConfiguration, so both need initialize to have run. The
 * ensureInitialized flag keeps a second initialize call from rebuilding these objects from the
 * graph.
 */
package com.cyrotia

import account.UserIdProvider
import app.alerts.NewsChannel
import alerts.NotificationChannelConfig
import app.alerts.ResidenceAlertChannel
import app.alerts.TravelChannel
import analytics.AnalyticsTracker
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import com.bumptech.glide.d_2
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import components.ComponentHolder
import app.di2.AppComponent
import di.DaggerAppComponent
import injection.GeneratedComponentOwner
import maps.EntryMap
import app.residency.AppComponents
import workers.WorkConfig

class App : Application(), Configuration.Provider, GeneratedComponentOwner {
    /**
     * Assigned only inside initialize; workManagerConfiguration reads it, so a read before
     * initialize has run throws UninitializedPropertyAccessException.
     */
    lateinit var workConfig: WorkConfig

    lateinit var configureApp: AppComponents

    /**
     * Guards the body of initialize; once true, the component, the worker map and AppComponents
     * are not built again.
     */
    var ensureInitialized: Boolean = false
    /**
     * The factory lambda hands this App to the generated component factory; initialize and
     * getComponent both read the component from this holder.
     */
    val componentHolder: ComponentHolder = ComponentHolder { DaggerAppComponent.factory().create(this) }

    fun initialize() {
        if (!this.ensureInitialized) {
            this.ensureInitialized = true
            // The cast throws ClassCastException if the holder's component is not an AppComponent.
            val appComponent = componentHolder.getComponent() as AppComponent
            // The same factory object is passed to d_2.e under the TravelWorker class name and put
            // into the worker map below under that same name, so both lookups reach one instance.
            val travelWorkerFactory = appComponent.scopedContent
            d_2.e("com.cyrotia.TravelWorker", travelWorkerFactory)
            // Worker factories keyed by worker class name
            workConfig = WorkConfig(
                EntryMap.create(
                    1,
                    arrayOf<Any?>("com.cyrotia.TravelWorker", travelWorkerFactory),
                    null
                )
            )
            val context = appComponent.contextModule.context
            d_2.g(context)
            val sessionContext = appComponent.createSessionContext()
            d_2.g(context)
            // onCreate later reaches the context through tracker.context, so channel creation uses
            // the context taken from the graph here.
            configureApp = AppComponents(
                context,
                sessionContext,
                AnalyticsTracker(context, 0)
            )
        }
        super.onCreate()
    }

    /**
     * Returns the holder's component untyped; callers cast it, as initialize does.
     */
    override fun getComponent(): Any = componentHolder.getComponent()

    /** WorkManager builds its workers through [workConfig]. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workConfig).build()

    override fun onCreate() {
        // FirebaseInitProvider does this before onCreate on a device; the stand-ins in stubs/ need it
        com.google.firebase.FirebaseApp.initializeApp(this)
        // Must come before the next line, because configureApp is lateinit and only initialize
        // assigns it.
        initialize()
        val appComponents = configureApp
        val iterator = listOf<NotificationChannelConfig>(
            TravelChannel.instance,
            ResidenceAlertChannel.instance,
            NewsChannel.instance
        ).iterator()

        val notificationManager = appComponents.tracker.context.getSystemService(Context.NOTIFICATION_SERVICE)
        var notificationManager2: NotificationManager? = null
        if (notificationManager is NotificationManager) {
            notificationManager2 = notificationManager
        }
        // getSystemService can return null or another type; in that case no channel is created at
        // all.
        if (notificationManager2 != null) {
            while (iterator.hasNext()) {
                val notificationChannelConfig = iterator.next()
                // A channel is created only when its id is not registered yet, so channels that
                // already exist are left unchanged on later launches.
                if (notificationManager2.getNotificationChannel(notificationChannelConfig.channelId) == null) {
                    val string = appComponents.tracker.context.getString(notificationChannelConfig.nameResId)
                    val string2 = appComponents.tracker.context.getString(notificationChannelConfig.descriptionResId)
                    val notificationChannel = NotificationChannel(
                        notificationChannelConfig.channelId,
                        string,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationChannel.description = string2
                    notificationManager2.createNotificationChannel(notificationChannel)
                }
            }
        }

        Purchases.Companion.logLevel = LogLevel.DEBUG
        // The API key passed to the builder is read from a string resource through the components'
        // context.
        val builder = PurchasesConfiguration.Builder(
            appComponents.context,
            appComponents.context.getString(2132017532)
        )
        // Uses the stored user id when one exists
        (appComponents.preferences.userIdSource as UserIdProvider).getUserId()?.let { builder.appUserID(it) }
        // When getUserId returns null, the configuration is built without appUserID. The cast to
        // UserIdProvider throws ClassCastException if userIdSource is another type.
        Purchases.Companion.configure(builder.build())
    }
}
