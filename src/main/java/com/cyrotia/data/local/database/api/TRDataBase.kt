package com.cyrotia.data.local.database.api

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.taxdata.CountryDescriptionDao
import app.taxdata.LocalDatabase
import dao.TravelDao
import kotlin.reflect.KClass

/**
 * The app's Room database "CyroTia"; TRDataBase_Impl holds the generated parts under their short
 * names, mapped here onto Room's.
 */
abstract class TRDataBase : RoomDatabase() {
    abstract fun getTravelDao(): TravelDao

    abstract fun getCountryDao(): CountryDescriptionDao

    abstract fun getNewsDao(): LocalDatabase

    fun tripDao(): TravelDao = getTravelDao()

    fun countryDao(): CountryDescriptionDao = getCountryDao()

    fun profileDao(): LocalDatabase = getNewsDao()

    abstract fun d(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<*>

    abstract fun e(): InvalidationTracker

    abstract fun f(): RoomOpenDelegate

    abstract fun k(): Set<*>

    abstract fun m(): LinkedHashMap<KClass<*>, List<KClass<*>>>

    fun onConnectionOpened(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun createOpenDelegate(): RoomOpenDelegateMarker = f()

    override fun createInvalidationTracker(): InvalidationTracker = e()

    @Suppress("UNCHECKED_CAST")
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = d(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        k() as Set<KClass<out AutoMigrationSpec>>

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = m()

    override fun clearAllTables() {
        performClear(false, "travels", "country_tax_information", "country_tax_description", "country_tax_description_plus", "news")
    }

    companion object {
        @JvmField
        val callback = object : RoomDatabase.Callback() {}
    }
}
