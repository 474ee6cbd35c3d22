package di

import android.app.Application
import app.context.ContextModule
import app.core.AppModule
import app.core.TripDayCalculator
import app.di2.AppComponent

/** Builds the application graph for [Application] (Dagger's generated component factory). */
object DaggerAppComponent {
    fun factory(): Factory = Factory

    object Factory {
        fun create(application: Application): AppComponent =
            AppComponent(AppModule(), ContextModule(application), TripDayCalculator())
    }
}
