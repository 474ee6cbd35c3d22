package core

/** A Realtime Database path, shown as its slash-separated keys. */
class Path(val keys: List<String>) {
    override fun toString(): String = keys.joinToString("/", prefix = "/")
}
