package app.arrival

/** The injector of the arrival screen; app.di2.ComponentImpl implements it. */
interface ArrivalComponent
