/*
 * Supplies country data by combining a local country database, a remote source and key-value
 * settings. loadAllCountryInformation fetches the default country and the country list, maps them
 * with countryMapper and writes them through countryDao. The read methods query that database
 * through ContextRunner and turn the rows into entities. Residence code lists and per-country
 * selection flags come from preferences. The wanted country is read and written only through
 * wantedCountryStore.
 */
package app.country.repository

import app.alerts.CountryEntity
import app.alerts.CountryInfoEntity
import app.alerts.LocalizedInfoEntity
import app.arrival.DispatchLambda
import app.arrival.MultiLambda
import app.countrycode.toCountryEntity
import app.di.ContextRunner
import app.mapping.MultiplexedHandler
import result.Result
import app.queries.ConstantLambda
import app.remote.LoadCountriesCoroutine
import app.remote.LoadDefaultCountryCoroutine
import app.settings.Preferences
import app.sorting.CountryComparator
import app.storage.SettingsStore
import app.taxdata.CountryDescriptionDao
import app.vallevex.MultiPurposeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Database reads and writes go through countryDao and its database, remote loads go through
 * mainSource, and model conversion goes through countryMapper's member extensions, which are only
 * reachable inside with(countryMapper).
 */
class CountryRepository(
    val settingsStore: SettingsStore,
    private val wantedCountryStore: SettingsStore,
    val preferences: Preferences,
    private val mainSource: MultiPurposeHandler,
    private val localSource: MultiPurposeHandler,
    private val countryDao: CountryDescriptionDao,
    private val countryMapper: MultiplexedHandler
) {

    /**
     * Runs the query on countryDao.database, builds a CountryEntity from each row's code, and
     * returns the entities ordered by CountryComparator(15).
     */
    suspend fun loadCountryCodes(): List<CountryEntity> {
        return ContextRunner.withContext(
            ConstantLambda(8), countryDao.database, true, false
        ).map { codes ->
            codes.code.toCountryEntity()
        }.sortedWith(CountryComparator(15))
    }

    suspend fun loadCountryFullInformation(countryCode: String): CountryInfoEntity {
        // Looks up the requested code first and falls back to a second query that does not take
        // the code; the !! throws NullPointerException when both return null.
        val item = ContextRunner.withContext(
            DispatchLambda(15, countryCode, countryDao), countryDao.database, true, true
        ) ?: ContextRunner.withContext(
            MultiLambda(countryDao, 21), countryDao.database, true, true
        )!!

        // Copies the information fields one to one, except that daysToResident becomes
        // daysToResidence.
        return with(countryMapper) {
            CountryInfoEntity(
                code = item.information.code,
                offsetFirstDate = item.information.offsetFirstDate,
                offsetLastDate = item.information.offsetLastDate,
                offsetMiddleDate = item.information.offsetMiddleDate,
                daysToResidence = item.information.daysToResident,
                notResidentAnyCountryDaysToResidence = item.information.notResidentAnyCountry,
                description = with(item.description) {
                    // Both localized blocks take their en, ru and zh values positionally from the
                    // matching stored description.
                    LocalizedInfoEntity(en, ru, zh)
                },
                descriptionPlus = with(item.descriptionPlus) {
                    LocalizedInfoEntity(
                        en, ru, zh
                    )
                }
            )
        }
    }

    /**
     * A missing key becomes "", and "".split(", ") gives [""], a one-element list, not an empty
     * one. "DE, FR" gives ["DE", "FR"], but "DE,FR" stays a single element because the separator
     * includes the space.
     */
    fun getFifteenDaysResidenceCodes(): List<String> {
        return preferences.sharedPreferences.getString(
            "fifteen_days_to_residence_country_codes", null
        ).orEmpty().split(", ")
    }

    fun getMonthResidenceCodes(): List<String> {
        return preferences.sharedPreferences.getString(
            "month_to_residence_country_codes", null
        ).orEmpty().split(", ")
    }

    /**
     * The key is the uppercased code, so "de" and "DE" read the same flag; an absent key reads as
     * false.
     */
    fun isCountrySelected(countryCode: String): Boolean {
        return preferences.sharedPreferences.getBoolean(
            countryCode.uppercase(), false
        )
    }

    fun getResidenceCountryCodes(): List<String> {
        return preferences.sharedPreferences.getString(
            "residence_country_codes", null
        ).orEmpty().split(", ")
    }

    /**
     * A missing or empty stored code both yield null instead of an entity.
     */
    fun getWantedCountry(): CountryEntity? {
        return wantedCountryStore.sharedPreferences.getString(
            "wanted_country_code", null
        )?.ifEmpty { null }?.toCountryEntity()
    }

    // Stores the default country and then every remote country in the local database.
    suspend fun loadAllCountryInformation() {
        // Any non-success result collapses to null, so a failed list load is indistinguishable
        // from no data.
        val remoteCountries = withContext(
            Dispatchers.IO, LoadCountriesCoroutine(mainSource, null)
        ).let { result ->
            (result as? Result.Success)?.value
        }

        // The default country is fetched separately; if it fails it is skipped while the remote
        // list is still stored.
        val freeCountry =
            when (val result = withContext(Dispatchers.IO, LoadDefaultCountryCoroutine(mainSource, null))
            ) {
                is Result.Success -> {
                    with(countryMapper) { result.value.toFullInformationEntity() }
                }

                else -> null
            }

        // Each entity is written as three DAO calls (information, description, descriptionPlus),
        // each in its own transaction with commit = false.
        if (freeCountry != null) {
            ContextRunner.withContext(
                DispatchLambda(14, countryDao, arrayOf(freeCountry.information)),
                countryDao.database,
                commit = false,
                transaction = true
            )
            ContextRunner.withContext(
                DispatchLambda(12, countryDao, arrayOf(freeCountry.description)),
                countryDao.database,
                commit = false,
                transaction = true
            )
            ContextRunner.withContext(
                DispatchLambda(13, countryDao, arrayOf(freeCountry.descriptionPlus)),
                countryDao.database,
                commit = false,
                transaction = true
            )
        }

        // Returning here still leaves the default country stored even if the list load failed.
        remoteCountries ?: return

        val remoteEntities = with(countryMapper) {
            remoteCountries.map { it.toFullInformationEntity() }
        }

        // Countries are written one at a time with the same three-call sequence as the default
        // country.
        remoteEntities.forEach {
            ContextRunner.withContext(
                DispatchLambda(14, countryDao, arrayOf(it.information)),
                countryDao.database,
                commit = false,
                transaction = true
            )
            ContextRunner.withContext(
                DispatchLambda(12, countryDao, arrayOf(it.description)),
                countryDao.database,
                commit = false,
                transaction = true
            )
            ContextRunner.withContext(
                DispatchLambda(13, countryDao, arrayOf(it.descriptionPlus)),
                countryDao.database,
                commit = false,
                transaction = true
            )
        }
    }

    /** The Realtime Database, where the user's choices are recorded. */
    val remoteSource: MultiPurposeHandler get() = mainSource

    /** When set, a travel's dates aren't bounded by today. */
    val isSystemTimeSettings: Boolean
        get() = settingsStore.sharedPreferences.getBoolean("system_time_settings", false)

    /**
     * apply() updates the in-memory preferences immediately and writes to disk asynchronously, so
     * getWantedCountry sees the new code right away.
     */
    fun setWantedCountryCode(countryCode: String) {
        wantedCountryStore.sharedPreferences.edit().putString(
            "wanted_country_code",
            countryCode
        ).apply()
    }
}
