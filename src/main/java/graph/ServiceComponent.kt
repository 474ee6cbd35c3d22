package graph

import app.di2.AppComponent

/** The component of a service. */
interface ServiceComponent {
    val appComponent: AppComponent
}
