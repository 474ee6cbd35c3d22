package app.di2

import app.arrival.ArrivalComponent
import app.countries.CountriesComponent
import app.countryselect.CountrySelectComponent
import app.hilt.EntryPointContract
import app.login.LoginComponent
import app.register.RegistrationComponent
import app.travel.AddTravelComponent
import app.travels.photo.RePhotoComponent
import injection.GeneratedComponentHolder
import paywall.BuyComponent
import presentation.travels.TravelsComponent

/** The component of a screen: it reaches the bindings through [singletonComponent]. */
class ComponentImpl(@JvmField val singletonComponent: EntryPointContract) :
    ArrivalComponent, LoginComponent, RegistrationComponent, CountriesComponent, BuyComponent,
    TravelsComponent, AddTravelComponent, RePhotoComponent, CountrySelectComponent,
    GeneratedComponentHolder
