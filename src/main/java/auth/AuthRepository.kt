/*
 * Authentication state, per-session file paths and background metadata updates all live in one
 * class whose seven untyped slots are filled differently by each constructor and then reread
 * through typed properties. Email sign-in, sign-up and password reset each start an auth call and
 * suspend until its task finishes. Sign-in and sign-up then store the access token and user id in
 * shared preferences under "auth_access_token" and "auth_user_id", which isLoggedIn reads and
 * logout clears. Both also write under the users/<uid>/details database node. Because every
 * property and method casts a shared slot, whichever constructor or setter last filled a slot
 * decides which casts succeed.
 */
package auth

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.work.impl.WorkDatabase

import authconfig.SettingsBuilder

import autherrors.UnverifiedEmailException

import authflow.ActionSettings
import authflow.EmailActionCall
import authflow.EmailSignInCall
import authflow.TokenResult

import authuser.SignInResult

import background.BackgroundWorkers

import bounded.BoundedList

import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.common.a_2
import com.cyrotia.data.remote.dto.ProfileDto

import continuations.TaskContinuation

import database.DatabaseRoot

import dbpaths.DbPaths

import firebaseapp.AppHandle

import keys.KeyHolder

import metadata.KeyValueMap
import metadata.MetadataFiles

import prefs.AuthPrefs

import taskawait.awaitTask

import timezones.TimeZones

import toolbar.ToolbarOption

import workconfig.WorkSettings

import workexec.TaskRunner

import workforeground.ForegroundTracker

import app.vallevex.MultiPurposeHandler
import app.prefs.PreferencesStore
import app.session.LogoutManager
import workmodel.WorkEntry

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Every field is typed Any? so one class can hold unrelated object graphs; each reader casts at
 * use time, and a slot holding the wrong type throws ClassCastException there.
 */
class AuthRepository {

    @JvmField
    var context: Any? = null

    @JvmField
    var service: Any? = null

    @JvmField
    var storage: Any? = null

    @JvmField
    var directory: Any? = null

    @JvmField
    var profileRef: Any? = null

    @JvmField
    var regionRef: Any? = null

    @JvmField
    var appContext: Any? = null

    /**
     * Session-style setup: directory and profileRef get KeyHolders flagged false and true,
     * regionRef a BoundedList with a maxSize of 128, and appContext an empty unmarked reference.
     * context holds the session id string, so methods that cast context to Context need a
     * different instance.
     */
    constructor(sessionId: String, parent: AuthRepository, workers: BackgroundWorkers) {
        directory = KeyHolder(this, false)
        profileRef = KeyHolder(this, true)
        val limited = BoundedList()
        limited.entries = ArrayList<Any?>()
        limited.maxSize = 128
        regionRef = limited
        appContext = AtomicMarkableReference<Any?>(null, false)
        this.context = sessionId
        service = MetadataFiles(parent)
        storage = workers
    }

    /**
     * Work-style setup stores each argument in a slot in declaration order, keeping the
     * application context rather than the context passed in.
     */
    constructor(
        context: Context,
        settings: WorkSettings,
        runner: TaskRunner,
        tracker: ForegroundTracker,
        database: WorkDatabase,
        entry: WorkEntry,
        tags: ArrayList<*>
    ) {
        this.context = settings
        service = runner
        storage = tracker
        directory = database
        profileRef = entry
        regionRef = tags
        appContext = context.applicationContext
        MultiPurposeHandler(2)
    }

    /**
     * Leaves every slot null, so the properties below must be set before any method that casts a
     * slot.
     */
    constructor()

    // The fields AppComponent sets, kept in the ones the methods read.
    var firebaseAuth: FirebaseAuth?
        get() = service as FirebaseAuth?
        set(value) {
            // Shares the service slot, so setting firebaseAuth replaces whatever a constructor put
            // there; signIn, signUp and sendPasswordResetEmail2 read it back through service.
            service = value
        }

    var prefsCache: PreferencesStore?
        get() = storage as PreferencesStore?
        set(value) {
            // Shares storage with the getters below and with the AuthPrefs casts in signIn, signUp
            // and isLoggedIn, so the stored object must satisfy every one of those casts.
            storage = value
        }

    var preferencesStore: PreferencesStore? = null

    var databaseAccess: MultiPurposeHandler?
        get() = regionRef as MultiPurposeHandler?
        set(value) {
            // Writes regionRef, the slot signIn reads to reach the database root for userRegion.
            regionRef = value
        }

    var secondDatabaseAccess: MultiPurposeHandler?
        get() = profileRef as MultiPurposeHandler?
        set(value) {
            // Writes profileRef, which signUp reads for the profile write and updateMetadata casts
            // to KeyHolder.
            profileRef = value
        }

    var logoutManager: LogoutManager? = null

    /**
     * Non-null cast, so reading this, prefs or userIdSource throws while storage is null.
     */
    val preferences: PreferencesStore
        get() = storage as PreferencesStore

    val prefs: PreferencesStore
        get() = preferences

    val userIdSource: PreferencesStore
        get() = preferences

    /** Forgets the signed-in user's token and id and tells the repositories. */
    fun logout() {
        // apply updates the in-memory preferences at once and writes to disk later, so isLoggedIn
        // sees the removal immediately.
        preferences.sharedPreferences.edit().remove("auth_access_token").remove("auth_user_id").apply()
        firebaseAuth?.signOut()
        logoutManager?.logout()
    }

    /**
     * service must hold the parent File. The message is logged only when the whole tree was
     * deleted and debug logging is on for the tag.
     */
    fun deletePreviousFileSystem(name: String) {
        val file = File(service as File, name)
        if (file.exists() && recursiveDelete(file)) {
            val message = "Deleted previous Crashlytics file system: " + file.path
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }

    /**
     * The mkdirs result is ignored and the returned file is not created; for example root/abc plus
     * "log.txt" gives root/abc/log.txt.
     */
    fun getSessionFile(sessionId: String, fileName: String): File {
        val root = directory as File
        val sessionDir = File(root, sessionId)
        sessionDir.mkdirs()
        return File(sessionDir, fileName)
    }

    // 1. ВХОД
    @Throws(UnverifiedEmailException::class)
    suspend fun signIn(email: String, password: String) {
        val firebaseAuth = service as FirebaseAuth
        // Rejects empty credentials before any network call.
        Preconditions.checkNotEmpty(email)
        Preconditions.checkNotEmpty(password)
        val tenant = firebaseAuth.i
        val signInTask = EmailSignInCall(firebaseAuth, email, false, null, password, tenant)
            .execute(firebaseAuth, tenant, firebaseAuth.l)
        val response = awaitTask(signInTask) as SignInResult

        // Пользователь должен быть подтверждён, иначе ошибка
        val user = response.user
        // The check runs before anything is stored, so an unverified account leaves preferences
        // untouched.
        if (user == null || !user.info.verified) {
            throw UnverifiedEmailException()
        }

        // A null task, result, token or uid ends sign-in quietly without saving a token.
        val tokenTask = FirebaseAuth.getInstance(AppHandle.byName(user.appName)).a(user, false)
        if (tokenTask != null) {
            val tokenResult = tokenTask.result as TokenResult?
            if (tokenResult != null) {
                val token = tokenResult.token
                if (token != null) {
                    val uid = user.info.uid
                    if (uid != null) {
                        // Сохраняем токены
                        val sharedPreferences: SharedPreferences = (storage as AuthPrefs).sharedPreferences
                        // Two separate edits, each applied on its own, with the token written
                        // before the user id.
                        sharedPreferences.edit().putString("auth_access_token", token).apply()
                        sharedPreferences.edit().putString("auth_user_id", uid).apply()

                        // Регион берём из страны сети и записываем в базу
                        val manager = (context as Context).getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                        // If no telephony service is available, the cast yields null and no region
                        // is written.
                        val region = manager?.networkCountryIso
                        if (region != null) {
                            val regionNode = DbPaths.childPath(
                                (regionRef as MultiPurposeHandler).target as DatabaseRoot,
                                "users",
                                uid,
                                "details",
                                "android"
                            ).child("userRegion")
                            // Locale.ROOT gives locale-independent casing, for example "de"
                            // becomes "DE" under users/<uid>/details/android/userRegion.
                            regionNode.setValue(region.uppercase(Locale.ROOT))
                        }
                    }
                }
            }
        }
    }

    // 2. РЕГИСТРАЦИЯ
    suspend fun signUp(name: String, email: String, password: String) {
        // 1. Создаем аккаунт в Auth
        val firebaseAuth = service as FirebaseAuth
        Preconditions.checkNotEmpty(email)
        Preconditions.checkNotEmpty(password)
        val signUpTask = EmailActionCall(firebaseAuth, email, password, 2)
            .execute(firebaseAuth, firebaseAuth.i, firebaseAuth.m)
        val response = awaitTask(signUpTask) as SignInResult

        val user = response.user
        // A null user ends sign-up without storing anything or creating a profile.
        if (user != null) {
            val tokenTask = FirebaseAuth.getInstance(AppHandle.byName(user.appName)).a(user, false)
            if (tokenTask != null) {
                val tokenResult = tokenTask.result as TokenResult?
                if (tokenResult != null) {
                    val token = tokenResult.token
                    if (token != null) {
                        val uid = user.info.uid

                        // 2. Сразу сохраняем токены
                        val sharedPreferences: SharedPreferences = (storage as AuthPrefs).sharedPreferences
                        sharedPreferences.edit().putString("auth_access_token", token).apply()
                        sharedPreferences.edit().putString("auth_user_id", uid).apply()

                        // 3. Создаем профиль в базе
                        // Получаем дату в формате dd.MM.yyyy
                        val format: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                        // The creation date uses the app's time zone rather than the device's,
                        // formatted as two-digit day, two-digit month and four-digit year.
                        format.timeZone = TimeZones.appZone

                        // Writes at the details node itself, the parent of the android/userRegion
                        // node that signIn sets.
                        val profileDto = ProfileDto(name, email, format.format(Date()))
                        ((profileRef as MultiPurposeHandler).target as DatabaseRoot)
                            .child("users")
                            .child(uid)
                            .child("details")
                            .setValue(profileDto)

                        // The chained task is not awaited, so signUp returns before that
                        // continuation runs.
                        FirebaseAuth.getInstance(AppHandle.byName(user.appName)).a(user, false)
                            .continueWithTask(TaskContinuation(user, 23))
                    }
                }
            }
        }
    }

    suspend fun sendPasswordResetEmail2(email: String) {
        val firebaseAuth = service as FirebaseAuth
        Preconditions.checkNotEmpty(email)
        Preconditions.checkNotEmpty(email)
        // requestKind is set to 1 before the settings go into the call.
        val settings = ActionSettings(SettingsBuilder(2))
        settings.requestKind = 1
        val resetTask = EmailActionCall(firebaseAuth, email, settings, 1)
            .execute(firebaseAuth, firebaseAuth.i, firebaseAuth.k)
        awaitTask(resetTask)
    }

    // Вошёл, если есть пользователь и непустой токен
    fun isLoggedIn(): Boolean {
        // Both the stored user id and a non-blank token are required, so a token of only spaces
        // counts as logged out.
        val preferences = storage as AuthPrefs
        return preferences.getUserId() != null &&
            !preferences.sharedPreferences.getString("auth_access_token", null).isNullOrBlank()
    }

    /**
     * Inside the lock, a false result from update leaves everything unchanged and returns early;
     * otherwise the reference keeps the same map but its mark becomes true.
     */
    fun updateMetadata(value: String) {
        val holder = profileRef as KeyHolder
        synchronized(holder) {
            if (!((holder.current as AtomicMarkableReference<*>).reference as KeyValueMap).update(value)) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            val current = holder.current as AtomicMarkableReference<Any?>
            current.set(current.reference as KeyValueMap, true)
        }
        val task = a_2(holder, 1)
        @Suppress("UNCHECKED_CAST")
        val pending = holder.pendingTask as AtomicReference<Any?>
        // Ставим задачу в очередь только если другая ещё не ожидает
        do {
            // The first caller to swap null for its task submits it to the owner's
            // BackgroundWorkers queue, so the owner must be an instance whose storage holds
            // BackgroundWorkers. If another task is already pending, the swap fails, pending is
            // non-null and the loop exits without submitting a second task.
            if (pending.compareAndSet(null, task)) {
                ((holder.owner as AuthRepository).storage as BackgroundWorkers).queue.submit(task)
                return
            }
        } while (pending.get() == null)
    }

    companion object {

        // Заголовок пункта выбирается по порядковому номеру варианта
        @JvmStatic
        fun addMenuItem(menu: Menu, item: ToolbarOption) {
            // The title comes from the option's position in its enum, for example ordinal 2 picks
            // the system "cut" string.
            val titleRes = when (item.ordinal) {
                0 -> android.R.string.copy
                1 -> android.R.string.paste
                2 -> android.R.string.cut
                3 -> android.R.string.selectAll
                // On SDK 26 and below this branch uses a fixed resource id instead of the system
                // autofill string.
                4 -> if (Build.VERSION.SDK_INT <= 26) 2132017213 else android.R.string.autofill
                else -> throw NoWhenBranchMatchedException()
            }
            // Group 0, with id and order taken from the option; the item joins the action bar only
            // when there is room.
            menu.add(0, item.id, item.order, titleRes).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        /**
         * Adds the option when a callback exists and the menu lacks it, and removes it when there
         * is no callback but the menu has it. Any other case changes nothing, so repeated calls
         * are harmless.
         */
        @JvmStatic
        fun addOrRemoveMenuItem(menu: Menu, item: ToolbarOption, callback: (() -> Unit)?) {
            val id = item.id
            if (callback != null && menu.findItem(id) == null) {
                addMenuItem(menu, item)
                return
            }
            if (callback == null && menu.findItem(id) != null) {
                menu.removeItem(id)
            }
        }

        /**
         * Runs under the companion's lock. A regular file at the path is deleted and replaced by a
         * directory, and a failed mkdirs is only logged, not thrown.
         */
        @JvmStatic
        @Synchronized
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                if (file.isDirectory) {
                    return
                }
                val message = "Unexpected non-directory file: $file; deleting file and creating new directory."
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                file.delete()
            }
            if (!file.mkdirs()) {
                Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: $file", null)
            }
        }

        @JvmStatic
        fun recursiveDelete(file: File): Boolean {
            // listFiles returns null for a plain file or an unreadable directory, which ends the
            // recursion. Child results are ignored, so only the top-level delete result is
            // returned, and it fails if any child remained.
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    recursiveDelete(child)
                }
            }
            return file.delete()
        }

        @JvmStatic
        fun asListOrEmpty(items: Array<Any?>?): List<*> {
            if (items == null) {
                return Collections.EMPTY_LIST
            }
            return items.asList()
        }
    }
}
