package app.travel

/** The injector of the add-travel screen; app.di2.ComponentImpl implements it. */
interface AddTravelComponent
