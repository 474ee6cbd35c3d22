// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package pathio

class FilePath(val text: String) {
    fun fileName(): String = text.substringAfterLast('/')
}

class ByteBuffer {
    private val builder = StringBuilder()

    fun writeText(text: String) {
        builder.append(text)
    }

    override fun toString() = builder.toString()
}
