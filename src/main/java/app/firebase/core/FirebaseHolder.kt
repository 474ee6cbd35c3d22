// app.firebase.core.FirebaseHolder: the default FirebaseApp as SwitchingProvider reads it to open the Realtime Database (stand-in in stubs/).
package app.firebase.core

import app.firebase.database.DatabaseComponent
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

class FirebaseHolder private constructor(private val app: FirebaseApp) {
    val options: FirebaseOptions
        get() = app.options

    // FirebaseApp's getters throw IllegalStateException once the app is deleted.
    fun checkNotDeleted() {
        app.name
    }

    fun getComponent(type: Class<DatabaseComponent>): DatabaseComponent = DatabaseComponent(app)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseHolder = FirebaseHolder(FirebaseApp.getInstance())
    }
}
