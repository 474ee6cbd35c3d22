/*
 * Function handed to RelationUtil.fetchRelations that passes a map back to CountryDescriptionDao
 * on the stored connection. caseIndex 0 calls fillDescriptionMap and any other value calls
 * fillDescriptionPlusMap.
 */
package app.taxdata

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import com.cyrotia.data.local.database.dto.CountryDescriptionDbEntity
import com.cyrotia.data.local.database.dto.CountryDescriptionPlusDbEntity

class MapLoadCallback(
    @JvmField
    val dao: CountryDescriptionDao,
    @JvmField
    val connection: SQLiteConnection,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // p1 must be an ArrayMap, or the cast throws ClassCastException. Its key and value types
        // are not checked here.
        val map = p1 as ArrayMap<*, *>
        when (caseIndex) {
            0 -> {
                dao.fillDescriptionMap(connection, map as ArrayMap<String, CountryDescriptionDbEntity?>)
            }

            else -> {
                dao.fillDescriptionPlusMap(connection, map as ArrayMap<String, CountryDescriptionPlusDbEntity?>)
            }
        }
    }
}
