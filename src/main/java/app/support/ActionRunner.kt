/*
 * Bundles many unrelated deferred jobs into one zero-argument function object: invoke casts target
 * to the type that the kind code expects, runs that job, and returns either a result or Unit. Kind
 * 0 sets the platform flag in preferences, 1 builds a database open helper, 3 and 4 enqueue or
 * reset background work, 6 posts an onboarding notification, and 12 builds and restores a
 * navigation controller for a host fragment. The rest forward to a runnable, callable, statement
 * factory or deep-link pattern, or return the target itself. A target of the wrong type fails with
 * ClassCastException at the cast, and any kind not listed goes to the last branch.
 */
package app.support

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle

import androidx.navigation.NavDeepLink
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

import app.mvi.BaseViewModel

import bundleutil.BundleErrors
import bundleutil.BundleReader

import com.cyrotia.R
import com.cyrotia.presentation.appupdate.AppUpdateFragment
import com.cyrotia.presentation.main.MainActivity
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment

import utils.MessagingUtils

import enqueue.EnqueueHelper

import fragmentnav.DialogScreenNavigator
import fragmentnav.FragmentScreenNavigator

import fragmentsupport.StateProvider

import holders.ValueHolder

import java.io.File
import java.security.SecureRandom
import java.util.concurrent.Callable

import jobscheduling.JobSchedulerCompat
import jobscheduling.JobSchedulerUtils

import navgraph.HostNavController
import navgraph.SavedEntryState
import navgraph.n0

import notificationcompat.BigTextStyleBuilder
import notificationcompat.NotificationBuilder

import notifications.NotificationUtils

import app.family.NoFamilyState
import app.family.ProfileState

import recreation.RecreatableOwner
import recreation.RecreationObserver

import roomstatement.SharedStatement

import sqlite.AefDbVersionMigration
import sqlite.OpenHelper

import update.PackageNameEvent

import workdb.ContinuationPersister
import workdb.B

/**
 * Runs one of several deferred actions on [target]; [kind] selects the action.
 */
class ActionRunner(
    val target: Any?,
    val kind: Int
) : () -> Any? {
    /**
     * The pairing of kind and target type is a precondition set by whoever constructs the runner;
     * for example, UserStatistics passes itself with kind 0.
     */
    override fun invoke(): Any? = when (kind) {
        // Records that the platform marker was sent; UserStatistics.syncAppInfo attaches this
        // runner through a success listener on its remote write, which is the only place that sets
        // this flag.
        0 -> {
            (target as UserStatistics).prefs.preferences.edit().putBoolean("has_platform_sent", true).apply()
            Unit
        }
        // Builds an SQLite open helper and returns it unopened; both paths pass the same
        // passphrase and migration flag and differ only in the database path.
        1 -> (target as AefDbVersionMigration).let { migration ->
            val helper: SQLiteOpenHelper
            // Relocation needs a file name, so it happens only when a name exists and
            // handleErrorOnSqlCipherLoad is set; otherwise the raw name is passed through, and
            // that name may be null.
            if (migration.databaseName != null && migration.handleErrorOnSqlCipherLoad) {
                // Keep the database file in the no-backup directory
                val noBackupFilesDir = migration.context.noBackupFilesDir
                // Example: the name "app.db" becomes the absolute path of app.db inside
                // noBackupFilesDir, so the helper is given a full path rather than a bare name.
                val absolutePath = File(noBackupFilesDir, migration.databaseName).absolutePath
                helper = OpenHelper(
                    migration.context,
                    absolutePath,
                    ValueHolder(8),
                    migration.defaultSQLCipherPassphrase,
                    migration.collaboratorDbEncryptionMigrationEnabled
                )
            } else {
                helper = OpenHelper(
                    migration.context,
                    migration.databaseName,
                    ValueHolder(8),
                    migration.defaultSQLCipherPassphrase,
                    migration.collaboratorDbEncryptionMigrationEnabled
                )
            }
            // Write-ahead logging is configured before the helper is returned, so it applies from
            // the first time the database is opened.
            helper.setWriteAheadLoggingEnabled(migration.enableWriteAheadLogging)
            helper
        }
        // Sends the app's own package name to the fragment's view model as an event;
        // requireContext throws if the fragment is detached, so this must run while it is
        // attached.
        2 -> (target as AppUpdateFragment).let { f ->
            val packageName = f.requireContext().packageName
            val viewModel: BaseViewModel<*, *> = f.viewModel
            viewModel.sendEvent(PackageNameEvent(packageName))
            Unit
        }
        // Enqueues a chain of work: it checks for cycles first, then persists and processes the
        // continuation in one database transaction, and it schedules afterwards only if processing
        // asks for it.
        3 -> (target as WorkContinuationImpl).let { continuation ->
            val visited = HashSet<String>()
            visited.addAll(continuation.ids)
            // The cycle test fails when any id of this continuation also appears among its
            // prerequisites; for example, a continuation with id A whose parent chain contains A
            // throws below.
            val prerequisites = WorkContinuationImpl.prerequisitesFor(continuation)
            var hasCycles = false
            for (id in visited) {
                if (prerequisites.contains(id)) {
                    hasCycles = true
                    break
                }
            }
            if (hasCycles) {
                throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            }
            visited.removeAll(continuation.ids)
            val runtime = continuation.workManagerImpl
            val workDatabase = runtime.workDatabase
            // Persisting and processing share one transaction, so a failure in either rolls back
            // both; endTransaction in finally runs even when an exception propagates, and nothing
            // commits unless setTransactionSuccessful was reached.
            workDatabase.beginTransaction()
            val needsScheduling = try {
                ContinuationPersister.persist(workDatabase, runtime.configuration, continuation)
                val scheduled = EnqueueHelper.processContinuation(continuation)
                workDatabase.setTransactionSuccessful()
                scheduled
            } finally {
                workDatabase.endTransaction()
            }
            // Scheduling runs only after the transaction has ended, so schedulers see the
            // committed rows.
            if (needsScheduling) {
                Schedulers.schedule(runtime.configuration, runtime.workDatabase, runtime.schedulers)
            }
            Unit
        }
        // Resets scheduling for a WorkManager instance: it cancels pending system jobs, runs the
        // work-spec update statement in a transaction, and then reschedules from the database.
        4 -> (target as WorkManagerImpl).let { runner ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                JobSchedulerCompat.schedulerFor(runner.applicationContext).cancelAll()
            }
            val jobScheduler =
                runner.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val jobInfos = JobSchedulerUtils.pendingJobs(runner.applicationContext, jobScheduler)
            // A null or empty job list skips cancellation entirely.
            if (jobInfos != null && !jobInfos.isEmpty()) {
                for (jobInfo in jobInfos) {
                    JobSchedulerUtils.cancelJob(jobScheduler, jobInfo.id)
                }
            }
            val workDatabase = runner.workDatabase
            val workSpecDao = workDatabase.B()
            val database = workSpecDao.database
            // This branch must run off the main thread, because the assertion fails there before
            // any statement is acquired.
            database.assertNotMainThread()
            val statement = workSpecDao.updateStatement
            // The compiled statement must be handed back through release in the outer finally,
            // even when execute or the transaction throws.
            val compiled = statement.acquire()
            try {
                database.beginTransaction()
                try {
                    compiled.execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                statement.release(compiled)
            }
            // Rescheduling reads the updated specs, so it follows the committed transaction.
            Schedulers.schedule(runner.configuration, workDatabase, runner.schedulers)
            Unit
        }
        // Returns target unchanged, so a fixed value can be supplied through the same function
        // interface.
        5 -> target
        // Posts the onboarding notification on the travel channel only when the notification
        // service exists and that channel is enabled; otherwise the branch does nothing.
        6 -> (target as MainActivity).let { activity ->
            val title = activity.getString(R.string.notification_title_onboarding)
            val message = activity.getString(R.string.notification_message_onboarding)
            val manager =
                activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (manager != null && NotificationUtils.isNotificationChannelEnabled(
                    activity,
                    "travel_channel"
                )
            ) {
                // The intent reopens the launcher entry of MainActivity, and CLEAR_TOP with
                // SINGLE_TOP reuses an instance already on the stack instead of adding a new one.
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                // A random request code keeps this pending intent from matching and replacing an
                // earlier one; FLAG_ONE_SHOT lets it fire once, and FLAG_IMMUTABLE keeps senders
                // from filling in the intent.
                val pendingIntent: PendingIntent? = PendingIntent.getActivity(
                    activity.applicationContext,
                    SecureRandom().nextInt(),
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                val bigTextStyle = BigTextStyleBuilder()
                bigTextStyle.bigText = NotificationBuilder.limitLength(message)
                val notificationCompat = NotificationBuilder(activity, "travel_channel")
                notificationCompat.notification.icon = R.drawable.ic_notification_flight
                notificationCompat.contentTitle = NotificationBuilder.limitLength(title)
                notificationCompat.contentText = NotificationBuilder.limitLength(message)
                notificationCompat.contentIntent = pendingIntent
                notificationCompat.setTicker(title)
                notificationCompat.setStyle(bigTextStyle)
                notificationCompat.setAutoCancel(true)
                notificationCompat.priority = 2
                notificationCompat.category = "msg"
                notificationCompat.setDefaults(7)
                val notificationBuilder = notificationCompat.build()
                // The id is the current time in milliseconds modulo 100000, so it lies in
                // 0..99999; for example, 123456789 gives 56789, and ids repeat every 100 seconds.
                manager.notify(
                    (System.currentTimeMillis() % 100000L).toInt(),
                    notificationBuilder
                )
            }
            Unit
        }
        // Returns true only when the family subscription state is NoFamilyState and its add-member
        // flag is true; any other state, including null, gives false.
        7 -> (target as ProfileState).let { state ->
            val familyState = state.familySubscriptionState
            val noFamilyState = familyState as? NoFamilyState
            noFamilyState?.isAddFamilyMemberFlow == true
        }
        9 -> (target as RePhotoFragment).let { fragment ->
            fragment.showImage()
            Unit
        }
        // Creates the fragment's controller and wires it in a fixed order: lifecycle owner, view
        // model store, navigators, restored state, save providers and then the graph.
        12 -> (target as NavHostFragment).let { fragment ->
            val context = fragment.context
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val controller = HostNavController(context)
            val navState = controller.core
            // Moves the shared lifecycle observer from any previous owner to this fragment, so the
            // observer is attached to one lifecycle at a time.
            if (fragment != navState.lifecycleOwner) {
                val previousOwner = navState.lifecycleOwner
                val observer = navState.lifecycleObserver
                if (previousOwner != null) {
                    previousOwner.lifecycle.removeObserver(observer)
                }
                navState.lifecycleOwner = fragment
                fragment.lifecycle.addObserver(observer)
            }
            val viewModelStore = fragment.viewModelStore
            // The view model can change only while the back stack is empty; once entries exist, a
            // different store throws.
            if (navState.viewModel != MessagingUtils.viewModelFor(viewModelStore)) {
                if (!navState.backQueue.isEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                navState.viewModel = MessagingUtils.viewModelFor(viewModelStore)
            }
            val navigatorProvider = navState.navigatorProvider
            // Both navigators use the child fragment manager, so dialogs and screens shown through
            // this controller live inside this host fragment.
            navigatorProvider.addNavigator(DialogScreenNavigator(fragment.requireContext(), fragment.childFragmentManager))
            val containerId = fragment.id
            navigatorProvider.addNavigator(
                FragmentScreenNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    // Fall back to the default container id when none is set
                    if (containerId == 0 || containerId == -1) 2131362195 else containerId
                )
            )
            // Restored state is consumed once; a null result means nothing was saved, and the
            // whole restore block is skipped.
            val savedNavController =
                fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            if (savedNavController != null) {
                // Setting the class loader first lets the parcelables in the bundle be read with
                // the app's classes.
                savedNavController.classLoader = context.classLoader
                navState.navigatorStateToRestore =
                    if (savedNavController.containsKey("android-support-nav:controller:navigatorState"))
                        BundleReader.requireBundle(savedNavController, "android-support-nav:controller:navigatorState")
                    else null
                navState.backStackToRestore =
                    if (savedNavController.containsKey("android-support-nav:controller:backStack"))
                        (BundleReader.requireParcelableList(savedNavController, "android-support-nav:controller:backStack")
                            as List<Bundle>).toTypedArray()
                    else null
                // Earlier back stack states are cleared so that only the restored entries remain.
                val backStackStates = navState.backStackStates
                backStackStates.clear()
                // Both keys must exist; the arrays are read in parallel by index, and an empty id
                // is stored as null. Example: dest ids [10, 20] with ids ["a", ""] map 10 to "a"
                // and 20 to null.
                if (savedNavController.containsKey("android-support-nav:controller:backStackDestIds") &&
                    savedNavController.containsKey("android-support-nav:controller:backStackIds")
                ) {
                    val destIds = savedNavController.getIntArray("android-support-nav:controller:backStackDestIds")
                        ?: BundleErrors.keyNotFound("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedNavController.getStringArrayList("android-support-nav:controller:backStackIds")
                        ?: BundleErrors.keyNotFound("android-support-nav:controller:backStackIds")
                    var index = 0
                    for (destId in destIds) {
                        navState.backStackMap.put(
                            destId,
                            if (backStackIds[index] != "") backStackIds[index] else null
                        )
                        index++
                    }
                }
                // Each state id has its own key with the id appended; ids whose key is absent are
                // skipped, and each found list becomes a deque of SavedEntryState in saved order.
                if (savedNavController.containsKey("android-support-nav:controller:backStackStates")) {
                    val stateIds = savedNavController.getStringArrayList("android-support-nav:controller:backStackStates")
                        ?: BundleErrors.keyNotFound("android-support-nav:controller:backStackStates")
                    for (stateId in stateIds) {
                        val key = "android-support-nav:controller:backStackStates:$stateId"
                        if (savedNavController.containsKey(key)) {
                            val states = BundleReader.requireParcelableList(
                                savedNavController,
                                "android-support-nav:controller:backStackStates:$stateId"
                            )
                            val entryStates = ArrayDeque<SavedEntryState>(states.size)
                            for (state in states) {
                                entryStates.addLast(SavedEntryState(state as Bundle))
                            }
                            backStackStates.put(stateId, entryStates)
                        }
                    }
                }
                // The first read uses the default false; if it yields false, a second read with
                // the default true returns true only when the key is absent.
                val deepLinkHandled =
                    savedNavController.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                // A missing key yields no value instead of false
                val restoredDeepLinkHandled: Boolean? =
                    if (!deepLinkHandled &&
                        savedNavController.getBoolean("android-support-nav:controller:deepLinkHandled", true)
                    ) null else deepLinkHandled
                // Both a missing key and a stored false end up as false on the controller.
                controller.deepLinkHandled = restoredDeepLinkHandled ?: false
            }
            // Registered after the restore, so later saves write this controller's state under the
            // same key read above.
            fragment.savedStateRegistry.registerSavedStateProvider(
                "android-support-nav:fragment:navControllerState",
                StateProvider(controller, 4)
            )
            // A graph id from saved state is copied into n0 before the provider for that key is
            // registered again.
            val savedGraphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (savedGraphState != null) {
                fragment.n0 = savedGraphState.getInt("android-support-nav:fragment:graphId")
            }
            fragment.savedStateRegistry.registerSavedStateProvider(
                "android-support-nav:fragment:graphId",
                StateProvider(fragment, 5)
            )
            // A nonzero n0 wins; otherwise the graph id and start arguments come from the fragment
            // arguments, and when both ids are 0 no graph is set.
            val graphId = fragment.n0
            val navInflaterLazy = controller.navInflaterLazy
            if (graphId != 0) {
                navState.setGraph(navInflaterLazy.value.inflate(graphId), null)
            } else {
                val defaultArgs = fragment.arguments
                val graphIdFromArgs = defaultArgs?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startDestinationArgs = defaultArgs?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (graphIdFromArgs != 0) {
                    navState.setGraph(navInflaterLazy.value.inflate(graphIdFromArgs), startDestinationArgs)
                }
            }
            controller
        }
        // Builds a deep link that uses target as its URI pattern.
        13 -> (target as String).let { pattern ->
            NavDeepLink(pattern)
        }
        14 -> (target as Runnable).let { runnable ->
            runnable.run()
            Unit
        }
        // Returns what the callable produces; any exception it throws propagates out of invoke.
        15 -> (target as Callable<*>).call()
        16 -> (target as SharedStatement).createStatement()
        else -> (target as RecreatableOwner).let { owner ->
            owner.j().a(RecreationObserver(owner))
            Unit
        }
    }
}
