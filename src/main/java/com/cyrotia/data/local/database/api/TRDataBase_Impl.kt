/*
 * Supplies the Room database for the travel, country and news data. Each of the three DAOs is
 * created on first access and bound to this instance. The class also gives Room the five tracked
 * tables, the open delegate, and empty migration and converter sets, which Room reads while
 * building the database.
 */
package com.cyrotia.data.local.database.api

import androidx.room.RoomOpenDelegate
import app.taxdata.CountryDescriptionDao
import app.taxdata.LocalDatabase
import dao.TravelDao
import app.taxdata.TravelDatabaseOpenDelegate
import kotlin.reflect.KClass
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

class TRDataBase_Impl : TRDataBase() {
    /**
     * Built once, on the first getTravelDao call. Kotlin's default synchronized lazy mode means
     * concurrent callers share one instance. The other two DAOs follow the same pattern.
     */
    private val _travelDao: Lazy<TravelDao> = lazy {
        TravelDao_TrDb_Impl(this)
    }

    private val _countryDao: Lazy<CountryDescriptionDao> = lazy {
        CountryDao_TRDB_Impl(this)
    }

    private val _newsDao: Lazy<LocalDatabase> = lazy {
        NewsDao_TRDB_Impl(this)
    }

    override fun getTravelDao(): TravelDao = _travelDao.value

    override fun getCountryDao(): CountryDescriptionDao = _countryDao.value

    override fun getNewsDao(): LocalDatabase = _newsDao.value

    /**
     * There are no auto-migrations, so Room always receives an empty list, whatever specs are
     * passed in.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = ArrayList()

    /**
     * These names must match the entities' TABLE_NAME values, or observers would miss changes to
     * that table. The two empty maps mean no shadow tables or views are tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            LinkedHashMap(),
            LinkedHashMap(),
            "travels",
            "country_tax_information",
            "country_tax_description",
            "country_tax_description_plus",
            "news",
        )

    override fun createOpenDelegate(): RoomOpenDelegate =
        TravelDatabaseOpenDelegate(
            database = this,
        )

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    /**
     * Each DAO is listed with an empty list, so none of them needs a type converter.
     */
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        return linkedMapOf(
            TravelDao::class to emptyList(),
            CountryDescriptionDao::class to emptyList(),
            LocalDatabase::class to emptyList(),
        )
    }
}
