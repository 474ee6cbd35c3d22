/*
 * Keeps a property map per descriptor in a concurrent map and reads one property by descriptor and
 * key.
 */
package app.gatekeeper

import descriptors.Descriptor

import schema.Key

import java.util.concurrent.ConcurrentHashMap

class DescriptorCache(mode: Int) {
    val entries: ConcurrentHashMap<Descriptor, Map<Key, Any?>> = when (mode) {
        1 -> ConcurrentHashMap(16)
        else -> ConcurrentHashMap()
    }

    fun lookup(descriptor: Descriptor, key: Key): Any? {
        // An unknown descriptor yields null, just like a missing key.
        val properties = entries[descriptor] ?: return null
        return properties[key]
    }
}
