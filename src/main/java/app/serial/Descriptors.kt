package app.serial

/** Serial descriptors of the serialization copies in app.arrival.MultiLambda; no job reaches them. */
interface BuiltDescriptor {
    val name: String
    val elementNames: List<String>
    val elementDescriptors: List<BuiltDescriptor>
}

interface DescriptorBuilder {
    var annotations: List<Annotation>
}
