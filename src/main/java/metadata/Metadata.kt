// Types the library copies in auth.AuthRepository name (no job reaches them): only the members called.
package metadata

class KeyValueMap {
    private var value: String? = null

    /** Stores [newValue]; false when it was stored already. */
    fun update(newValue: String): Boolean {
        if (newValue == value) return false
        value = newValue
        return true
    }
}

class MetadataFiles(val parent: Any)
