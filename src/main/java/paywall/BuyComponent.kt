package paywall

/** The injector of the paywall screen; app.di2.ComponentImpl implements it. */
interface BuyComponent
