package holders

/** Holds the database that an open helper wraps, once it is opened. */
class ValueHolder(val capacity: Int) {
    var value: Any? = null
}
