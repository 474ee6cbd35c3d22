package data

import app.prefs.PreferencesStore

/** The preferences of the travels screen: the promo shown once and the add-travel onboarding. */
class UserRepository(val promoPreferences: PreferencesStore, val onboardingPreferences: PreferencesStore)
