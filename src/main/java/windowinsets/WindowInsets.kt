// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package windowinsets

class WindowInsetsData(private val l: Int, private val t: Int, private val r: Int, private val b: Int) {
    fun left() = l

    fun top() = t

    fun right() = r

    fun bottom() = b
}
