package app.login

/** The injector of the login screen; app.di2.ComponentImpl implements it. */
interface LoginComponent
