package app.prefs

import android.content.SharedPreferences

/**
 * The app's settings in the one SharedPreferences file "preferences", and the signed-in user's id
 * stored there at sign-in. [kind] tells which binding built it; every kind reads the same file.
 * Also known as KeyValueStore, Preferences, SettingsStore, UserSession, AppPreferences, AuthPrefs.
 */
class PreferencesStore(val sharedPreferences: SharedPreferences, val kind: Int) {
    val preferences: SharedPreferences get() = sharedPreferences

    val prefs: SharedPreferences get() = sharedPreferences

    val settings: PreferencesStore get() = this

    fun userId(): String? = sharedPreferences.getString("auth_user_id", null)

    fun currentUserId(): String? = userId()

    fun getUserId(): String? = userId()

    /** Countries with more days than the wanted country, as last found. */
    fun saveWantedOverLimit(codes: List<String>) = saveCodes("days_more_than_in_wanted_country_codes", codes)

    /** Countries within a month of their residence limit, as last found. */
    fun saveOverLimit(codes: List<String>) = saveCodes("month_to_residence_country_codes", codes)

    /** Countries with three months or more, as last found. */
    fun saveThreeMonths(codes: List<String>) = saveCodes("three_months_in_country_codes", codes)

    /** Countries where the residence limit is reached, as last found. */
    fun saveResidence(codes: List<String>) = saveCodes("residence_country_codes", codes)

    /** Countries within 15 days of their residence limit, as last found. */
    fun saveFifteenDays(codes: List<String>) = saveCodes("fifteen_days_to_residence_country_codes", codes)

    private fun saveCodes(key: String, codes: List<String>) =
        sharedPreferences.edit().putString(key, codes.joinToString(", ")).apply()
}
