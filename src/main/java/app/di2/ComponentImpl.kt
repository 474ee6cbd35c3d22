package app.di2

import app.arrival.ArrivalComponent
import app.countries.CountriesComponent
import app.countryselect.CountrySelectComponent
import app.login.LoginComponent
import app.register.RegistrationComponent
import app.travel.AddTravelComponent
import app.travels.photo.RePhotoComponent
import graph.ServiceComponent
import injection.GeneratedComponentHolder
import paywall.BuyComponent
import presentation.travels.TravelsComponent

/** The component of a screen or service: it reaches the bindings through [singletonComponent]. */
class ComponentImpl(@JvmField val singletonComponent: AppComponent) :
    ArrivalComponent, LoginComponent, RegistrationComponent, CountriesComponent, BuyComponent,
    TravelsComponent, AddTravelComponent, RePhotoComponent, CountrySelectComponent,
    GeneratedComponentHolder, ServiceComponent {

    override val appComponent: AppComponent get() = singletonComponent
}
