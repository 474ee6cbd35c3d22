package app.support

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper

import app.mvi.BaseViewModel

import com.cyrotia.R
import com.cyrotia.presentation.appupdate.AppUpdateFragment
import com.cyrotia.presentation.main.MainActivity
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment

import holders.ValueHolder

import java.io.File
import java.security.SecureRandom
import java.util.concurrent.Callable

import navgraph.DeepLink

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

import update.AppUpdateViewModel
import update.PackageNameEvent

/**
 * Runs one of several deferred actions on [target]; [kind] selects the action.
 */
class ActionRunner(
    val target: Any?,
    val kind: Int
) : () -> Any? {
    /**
     * Kinds 0 to 18 pick a branch and any other value falls to the last one, so each kind fixes
     * the type that target is cast to. A mismatch throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as UserStatistics).prefs.preferences.edit().putBoolean("has_platform_sent", true).apply()
            Unit
        }
        1 -> (target as AefDbVersionMigration).let { migration ->
            val helper: SQLiteOpenHelper
            // The no-backup directory is used only when a name is given and
            // handleErrorOnSqlCipherLoad is on. Otherwise databaseName is passed as is, and a null
            // name gives an in-memory database.
            if (migration.databaseName != null && migration.handleErrorOnSqlCipherLoad) {
                // Keep the database file in the no-backup directory
                val noBackupFilesDir = migration.context.noBackupFilesDir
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
            // Write-ahead logging is set before the helper is returned, so it is in place before
            // anything opens the database.
            helper.setWriteAheadLoggingEnabled(migration.enableWriteAheadLogging)
            helper
        }
        2 -> (target as AppUpdateFragment).let { f ->
            val packageName = f.S().packageName
            val viewModel: BaseViewModel<*, *> = f.viewModelLazy.value as AppUpdateViewModel
            viewModel.sendEvent(PackageNameEvent(packageName))
            Unit
        }
        // Kind 5 returns target unchanged.
        5 -> target
        6 -> (target as MainActivity).let { activity ->
            val title = activity.getString(R.string.notification_title_onboarding)
            val message = activity.getString(R.string.notification_message_onboarding)
            val manager =
                activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // Nothing is posted when the manager is missing or the travel channel is disabled, and
            // the block still returns Unit.
            if (manager != null && NotificationUtils.isNotificationChannelEnabled(
                    activity,
                    "travel_channel"
                )
            ) {
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                // A random request code keeps each PendingIntent distinct instead of replacing an
                // earlier one. FLAG_ONE_SHOT makes each one usable once.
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
                // The id is the clock in milliseconds modulo 100000, so it stays in 0..99999. For
                // example, 1234567890123 ms gives 90123, and two posts in the same millisecond
                // replace each other.
                manager.notify(
                    (System.currentTimeMillis() % 100000L).toInt(),
                    notificationBuilder
                )
            }
            Unit
        }
        7 -> (target as ProfileState).let { state ->
            val familyState = state.familySubscriptionState
            val noFamilyState = familyState as? NoFamilyState
            // This is true only when the state is NoFamilyState with the add-member flow set. Any
            // other family state gives false.
            noFamilyState?.isAddFamilyMemberFlow == true
        }
        9 -> (target as RePhotoFragment).let { fragment ->
            fragment.showImage()
            Unit
        }
        // The pattern is used as is, with no action or MIME type.
        13 -> (target as String).let { pattern ->
            DeepLink(pattern, null, null)
        }
        14 -> (target as Runnable).let { runnable ->
            runnable.run()
            Unit
        }
        15 -> (target as Callable<*>).call()
        16 -> (target as SharedStatement).createStatement()
        else -> (target as RecreatableOwner).let { owner ->
            owner.j().a(RecreationObserver(owner))
            Unit
        }
    }
}

private fun AppUpdateFragment.S() = requireContext()

private val AppUpdateFragment.viewModelLazy: Lazy<Any> get() = lazyOf(viewModel)
