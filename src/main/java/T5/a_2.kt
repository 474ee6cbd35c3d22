// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package T5

class a_2(private val maxSize: Long) {
    private val map = LinkedHashMap<Any?, Any?>()

    fun g(key: Any?): Any? = map[key]

    fun k(key: Any?, value: Any?) {
        map[key] = value
        if (map.size > maxSize) map.remove(map.keys.first())
    }
}
