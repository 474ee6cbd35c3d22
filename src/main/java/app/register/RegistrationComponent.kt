package app.register

/** The injector of the registration screen; app.di2.ComponentImpl implements it. */
interface RegistrationComponent
