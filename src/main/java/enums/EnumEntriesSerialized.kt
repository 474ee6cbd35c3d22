package enums

import app.di.EnumEntriesFactory
import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * Only the array's component class is stored, so the constants are fetched again when the
     * object is read back.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    // Rebuilds the entries list from the enum class on deserialization.
    private fun readResolve(): Any {
        return EnumEntriesFactory.create(enumClass.enumConstants)
    }
}
