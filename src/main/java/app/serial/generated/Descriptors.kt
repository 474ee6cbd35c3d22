package app.serial.generated

/** Generated serial descriptors of the copies in app.arrival.MultiLambda. */
interface GeneratedDescriptor {
    val name: String
    val names: List<String>
    fun elementDescriptor(index: Int): GeneratedDescriptor
}

interface ObjectTypeSerializer {
    val annotations: List<*>
}
