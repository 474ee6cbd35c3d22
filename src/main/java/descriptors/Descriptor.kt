package descriptors

/** Stand-in for kotlinx-serialization's SerialDescriptor, a key of app.gatekeeper.DescriptorCache. */
interface Descriptor {
    val serialName: String
}
