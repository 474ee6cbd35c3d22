package component

import android.app.Service
import app.di2.AppComponent
import app.di2.ComponentImpl
import injection.GeneratedComponentOwner

/** Builds a service's component over the application graph (Hilt's ServiceComponentManager). */
class ArrivalComponent(private val service: Service) {
    fun component(): Any =
        ComponentImpl((service.application as GeneratedComponentOwner).getComponent() as AppComponent)
}
