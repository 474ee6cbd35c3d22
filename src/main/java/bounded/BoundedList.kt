// Types the library copies in auth.AuthRepository name (no job reaches them): only the members called.
package bounded

class BoundedList {
    var entries: MutableList<Any?>? = null
    var maxSize = 0
}
