// Stand-in for Firebase Auth (com.google.firebase.auth), a sign-in service: e-mail accounts kept in memory per app; the mails it would send are logged.
package com.google.firebase.auth

import android.util.Log
import android.util.Patterns
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAuth private constructor(internal val appName: String) {
    // Accounts by e-mail in lower case; action codes of the mails sent, until they are applied.
    private val accounts = HashMap<String, AccountInfo>()
    private val actionCodes = HashMap<String, AccountInfo>()

    var currentUser: FirebaseUser? = null
        private set

    // The members in the forms AuthRepository calls them: i is the tenant (none here); k, l and m take the
    // user that a password reset, a sign-in and a sign-up end with, and make it the current user.
    val i: String? = null
    val k: (FirebaseUser?) -> Unit = { user -> if (user != null) currentUser = user }
    val l = k
    val m = k

    /** The user's ID token; a new one when [forceRefresh] or when none was issued yet. */
    fun a(user: FirebaseUser, forceRefresh: Boolean): Task<GetTokenResult> = task {
        val account = live(user.info)
        if (forceRefresh || account.token == null) account.token = UUID.randomUUID().toString()
        GetTokenResult(account.token)
    }

    /** Marks the account of a verification mail's [code] as verified. */
    fun applyActionCode(code: String): Task<Void> = task {
        val account = synchronized(accounts) { actionCodes.remove(code) }
            ?: throw FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "The action code is invalid.")
        account.verified = true
        null
    }

    fun signOut() {
        currentUser = null
    }

    internal fun signIn(email: String, password: String): FirebaseUser {
        val account = synchronized(accounts) { accounts[email.lowercase()] }
            ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
        if (account.password != password) {
            throw FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid.")
        }
        return FirebaseUser(account, this)
    }

    internal fun createUser(email: String, password: String): FirebaseUser {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        }
        if (password.length < 6) {
            throw FirebaseAuthException("ERROR_WEAK_PASSWORD", "Password should be at least 6 characters.")
        }
        val account = synchronized(accounts) {
            if (email.lowercase() in accounts) {
                throw FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
            }
            AccountInfo(UUID.randomUUID().toString().replace("-", ""), email, password).also { accounts[email.lowercase()] = it }
        }
        return FirebaseUser(account, this)
    }

    internal fun sendPasswordReset(email: String, requestKind: Int) {
        synchronized(accounts) { accounts[email.lowercase()] }
            ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
        Log.i(TAG, "Password reset mail (request $requestKind) to $email")
    }

    internal fun sendVerification(user: FirebaseUser): Task<Void> = task {
        val code = UUID.randomUUID().toString()
        synchronized(accounts) { actionCodes[code] = live(user.info) }
        Log.i(TAG, "Verification mail to ${user.email}: action code $code")
        null
    }

    internal fun delete(user: FirebaseUser): Task<Void> = task {
        synchronized(accounts) { accounts.remove(live(user.info).email.lowercase()) }
        if (currentUser?.uid == user.uid) currentUser = null
        null
    }

    /** A task that ends with [block]'s result, or fails with the FirebaseAuthException it throws. */
    internal fun <T> task(block: () -> T?): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: FirebaseAuthException) {
        Tasks.forException(e)
    }

    private fun live(account: AccountInfo): AccountInfo = synchronized(accounts) {
        account.takeIf { accounts[it.email.lowercase()] === it }
    } ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user may have been deleted.")

    companion object {
        private const val TAG = "FirebaseAuth"
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(): FirebaseAuth = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp): FirebaseAuth = instances.getOrPut(app.name) { FirebaseAuth(app.name) }
    }
}
