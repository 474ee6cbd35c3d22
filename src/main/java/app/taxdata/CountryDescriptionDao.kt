/*
 * Fills caller-supplied ArrayMaps keyed by country code with rows from the country_tax_description
 * or country_tax_description_plus table, and holds the insert adapters for three country tables.
 * The caller puts the wanted codes in as keys. Each fill method selects the rows whose code is
 * among those keys and writes a new entity back under that key, so keys with no matching row keep
 * whatever value they had. Maps with more than 999 keys go to RelationUtil.fetchRelations with a
 * MapLoadCallback, which routes back into the matching fill method on the same connection.
 */
package app.taxdata

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import app.vallevex.RelationUtil
import com.cyrotia.data.local.database.dto.CountryDescriptionDbEntity
import com.cyrotia.data.local.database.dto.CountryDescriptionPlusDbEntity

@SuppressLint("RestrictedApi")
class CountryDescriptionDao(val _db: RoomDatabase) {
    /**
     * Case indices 0, 1 and 2 select the insert SQL and binding for country_tax_information,
     * country_tax_description and country_tax_description_plus in EntityInsertAdapter.
     */
    val __insertAdapterOfCountryInformationDbEntity = EntityInsertAdapter(0)
    val __insertAdapterOfCountryDescriptionDbEntity = EntityInsertAdapter(1)
    val __insertAdapterOfCountryDescriptionPlusDbEntity = EntityInsertAdapter(2)
    val database get() = _db
    val informationInsertAdapter get() = __insertAdapterOfCountryInformationDbEntity
    val descriptionInsertAdapter get() = __insertAdapterOfCountryDescriptionDbEntity
    val descriptionPlusInsertAdapter get() = __insertAdapterOfCountryDescriptionPlusDbEntity

    /**
     * Delegates to fillDescriptionMap with the same connection and map.
     */
    fun fetchDescriptions(db: SQLiteConnection, map: ArrayMap<String, CountryDescriptionDbEntity?>) = fillDescriptionMap(db, map)

    fun fetchDescriptionsPlus(db: SQLiteConnection, map: ArrayMap<String, CountryDescriptionPlusDbEntity?>) = fillDescriptionPlusMap(db, map)

    fun fillDescriptionMap(db: SQLiteConnection, map: ArrayMap<String, CountryDescriptionDbEntity?>) {
        val _stringBuilder: StringBuilder

        val __mapKeySet = map.keys

        // With no keys, nothing is queried and the map is left as it is.
        if (__mapKeySet.isEmpty()) {
            return
        }

        // large key sets are loaded in chunks
        if (map.size > 999) {
            // Case index 0 makes the callback call fillDescriptionMap on this DAO with the same
            // connection.
            RelationUtil.fetchRelations(map, MapLoadCallback(this, db, 0))
            return
        }

        _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `code`,`description_en`,`description_ru`,`description_zh` FROM `country_tax_description` WHERE `code` IN (")

        val __inputSize = __mapKeySet.size
        // Writes one comma-separated "?" per key, for example three keys give "?,?,?", so the IN
        // list has exactly as many slots as there are keys to bind.
        appendPlaceholders(_stringBuilder, __inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = db.prepare(_sql)
        // SQLite bind positions start at 1. Keys are bound in key-set iteration order, so the n-th
        // key fills the n-th placeholder.
        var _argIndex = 1
        __mapKeySet.forEach({ codes ->
            _stmt.bindText(_argIndex, codes)
            _argIndex += 1
        })

        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "code")

            // If the result has no code column, the method returns with the map untouched; the
            // finally block still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }

            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)

                // A row is used only if its code is already a key, so the map never gains new
                // keys.
                if (map.containsKey(_tmpKey)) {
                    // Columns are read by position and follow the SELECT order: code, English,
                    // Russian and Chinese description.
                    val _item = _stmt.getText(0)
                    val _item_1 = _stmt.getText(1)
                    val _item_2 = _stmt.getText(2)
                    val _item_3 = _stmt.getText(3)

                    map.put(_tmpKey, CountryDescriptionDbEntity(_item, _item_1, _item_2, _item_3))
                }
            }
        } finally {
            // Closing in finally releases the prepared statement on the early return and when step
            // or getText throws.
            _stmt.close()
        }
    }
    
    /**
     * Same flow as fillDescriptionMap, but it reads the plus table and builds
     * CountryDescriptionPlusDbEntity values.
     */
    fun fillDescriptionPlusMap(db: SQLiteConnection, map: ArrayMap<String, CountryDescriptionPlusDbEntity?>) {
        val _stringBuilder: StringBuilder

        val __mapKeySet = map.keys

        if (__mapKeySet.isEmpty()) {
            return
        }

        // large key sets are loaded in chunks
        if (map.size > 999) {
            // Case index 1 makes the callback call fillDescriptionPlusMap.
            RelationUtil.fetchRelations(map, MapLoadCallback(this, db, 1))
            return
        }

        _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `code`,`description_en`,`description_ru`,`description_zh` FROM `country_tax_description_plus` WHERE `code` IN (")

        val __inputSize = __mapKeySet.size
        appendPlaceholders(_stringBuilder, __inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = db.prepare(_sql)
        var _argIndex = 1
        __mapKeySet.forEach({ codes ->
            _stmt.bindText(_argIndex, codes)
            _argIndex += 1
        })

        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "code")

            if (_itemKeyIndex == -1) {
                return
            }

            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)

                if (map.containsKey(_tmpKey)) {
                    val _item = _stmt.getText(0)
                    val _item_1 = _stmt.getText(1)
                    val _item_2 = _stmt.getText(2)
                    val _item_3 = _stmt.getText(3)

                    map.put(_tmpKey, CountryDescriptionPlusDbEntity(_item, _item_1, _item_2, _item_3))
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
