package presentation.travels

/** The injector of the travels screen; app.di2.ComponentImpl implements it. */
interface TravelsComponent
