// authflow.EmailActionCall: Firebase Auth's sign-up (kind 2) and password-reset (kind 1) calls in the forms AuthRepository makes them (stand-in in stubs/).
package authflow

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class EmailActionCall private constructor(
    private val email: String,
    private val password: String?,
    private val settings: ActionSettings?,
    private val kind: Int,
) {
    constructor(auth: FirebaseAuth, email: String, password: String, kind: Int) : this(email, password, null, kind)

    constructor(auth: FirebaseAuth, email: String, settings: ActionSettings, kind: Int) : this(email, null, settings, kind)

    /** Kind 2 creates the account and hands its user to [onDone]; kind 1 mails a password reset. */
    fun execute(auth: FirebaseAuth, tenant: String?, onDone: (FirebaseUser?) -> Unit): Task<*> = when (kind) {
        2 -> auth.task { AuthResult(auth.createUser(email, password!!).also(onDone)) }
        else -> auth.task { auth.sendPasswordReset(email, settings!!.requestKind).also { onDone(null) } }
    }
}
