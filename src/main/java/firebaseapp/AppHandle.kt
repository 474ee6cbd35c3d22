// firebaseapp.AppHandle: FirebaseApp's lookup by name, in the form AuthRepository calls it.
package firebaseapp

import com.google.firebase.FirebaseApp

object AppHandle {
    fun byName(name: String): FirebaseApp = FirebaseApp.getInstance(name)
}
