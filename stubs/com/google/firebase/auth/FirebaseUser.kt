// Stand-in for Firebase Auth's FirebaseUser: a signed-in account of the stand-in FirebaseAuth.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

class FirebaseUser internal constructor(
    val info: AccountInfo,
    private val auth: FirebaseAuth,
) {
    val uid: String
        get() = info.uid

    val email: String
        get() = info.email

    val appName: String
        get() = auth.appName

    fun sendEmailVerification(): Task<Void> = auth.sendVerification(this)

    fun delete(): Task<Void> = auth.delete(this)
}

/** One account: its id, e-mail and password, whether the e-mail is verified, and the last ID token issued. */
class AccountInfo internal constructor(
    val uid: String,
    val email: String,
    internal val password: String,
) {
    var verified = false
        internal set

    internal var token: String? = null
}
