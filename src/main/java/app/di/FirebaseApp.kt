package app.di

import android.content.Context
import com.google.firebase.FirebaseOptions

/** The default Firebase app, with the members that the copied FCM metrics call. */
class FirebaseApp private constructor(private val app: com.google.firebase.FirebaseApp) {
    val applicationContext: Context get() = app.applicationContext

    val options: FirebaseOptions get() = app.options

    fun <T> get(type: Class<T>): T? = app.get(type)

    /** Reading the name throws IllegalStateException once the app is deleted. */
    fun checkNotDeleted() {
        app.name
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseApp = FirebaseApp(com.google.firebase.FirebaseApp.getInstance())
    }
}
