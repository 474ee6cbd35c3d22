/*
 * Builds a service component that reads AppComponent from the service's application.
 */
package component

import android.app.Service
import app.di2.AppComponent
import graph.ServiceComponent
import injection.GeneratedComponentHolder
import injection.GeneratedComponentOwner

/** Builds a service's component over the application graph (Hilt's ServiceComponentManager). */
class ArrivalComponent(private val service: Service) {
    /**
     * Each call returns a new holder.
     */
    fun component(): Any = object : GeneratedComponentHolder, ServiceComponent {
        // Resolved when the holder is built; throws ClassCastException unless the application is a
        // GeneratedComponentOwner whose component is an AppComponent.
        override val appComponent =
            (service.application as GeneratedComponentOwner).getComponent() as AppComponent
    }
}
