package app.countries

/** The injector of the countries screen; app.di2.ComponentImpl implements it. */
interface CountriesComponent
