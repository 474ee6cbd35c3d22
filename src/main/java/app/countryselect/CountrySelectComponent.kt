package app.countryselect

/** The injector of the country-select screen; app.di2.ComponentImpl implements it. */
interface CountrySelectComponent
