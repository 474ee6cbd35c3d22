// authflow.EmailSignInCall: Firebase Auth's e-mail sign-in call in the form AuthRepository makes it (stand-in in stubs/).
package authflow

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class EmailSignInCall(
    auth: FirebaseAuth,
    private val email: String,
    isLink: Boolean,
    user: FirebaseUser?,
    private val password: String,
    tenant: String?,
) {
    /** Signs in with the password; [onSignedIn] gets the user. A wrong password or unknown e-mail fails the task. */
    fun execute(auth: FirebaseAuth, tenant: String?, onSignedIn: (FirebaseUser?) -> Unit): Task<AuthResult> =
        auth.task { AuthResult(auth.signIn(email, password).also(onSignedIn)) }
}
