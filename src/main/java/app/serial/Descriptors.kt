package app.serial

/** Serial descriptors of the serialization copies in app.arrival.MultiLambda. */
interface BuiltDescriptor {
    val name: String
    val elementNames: List<String>
    val elementDescriptors: List<BuiltDescriptor>
}

interface DescriptorBuilder {
    var annotations: List<Annotation>
}
