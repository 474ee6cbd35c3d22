package semantics

/** A node's semantics properties by key, as Compose's SemanticsConfiguration holds them. */
class PropertyConfiguration {
    val properties: MutableMap<PropertyKey, Any?> = LinkedHashMap()
}

class PropertyKey(val name: String)
