package io

/** A source that reads data in chunks. */
interface ChunkSource {
    fun read(buffer: ByteArray): Int
}

/** Wraps a chunk source so it is read through one owner. */
class ChunkSourceWrapper(val source: ChunkSource) : ChunkSource by source
