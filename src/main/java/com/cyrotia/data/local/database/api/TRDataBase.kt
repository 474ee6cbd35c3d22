/*
 * Declares the app's Room database. It has three abstract DAO getters and shorter names that
 * forward to them. It also has the hook that starts invalidation tracking on a new connection, and
 * a clear that covers every table it lists.
 */
package com.cyrotia.data.local.database.api

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.taxdata.CountryDescriptionDao
import app.taxdata.LocalDatabase
import dao.TravelDao

/** The app's Room database "CyroTia"; TRDataBase_Impl holds the generated parts. */
abstract class TRDataBase : RoomDatabase() {
    abstract fun getTravelDao(): TravelDao

    abstract fun getCountryDao(): CountryDescriptionDao

    abstract fun getNewsDao(): LocalDatabase

    /**
     * tripDao, countryDao and profileDao only forward to the abstract getters above.
     */
    fun tripDao(): TravelDao = getTravelDao()

    fun countryDao(): CountryDescriptionDao = getCountryDao()

    fun profileDao(): LocalDatabase = getNewsDao()

    fun onConnectionOpened(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun clearAllTables() {
        // Only these five tables are cleared, so a table left off this list keeps its rows after
        // clearAllTables.
        performClear(false, "travels", "country_tax_information", "country_tax_description", "country_tax_description_plus", "news")
    }

    companion object {
        /**
         * Overrides no hook, so passing it to Room adds no work on create or open.
         */
        @JvmField
        val callback = object : RoomDatabase.Callback() {}
    }
}
