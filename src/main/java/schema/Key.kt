package schema

/** Stand-in for kotlinx-serialization's DescriptorSchemaCache.Key: a typed cache key, by identity. */
class Key
