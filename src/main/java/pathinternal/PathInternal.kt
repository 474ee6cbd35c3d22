// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package pathinternal

object PathParsing {
    @JvmStatic
    fun toPath(buffer: pathio.ByteBuffer, normalize: Boolean): pathio.FilePath =
        pathio.FilePath(buffer.toString().let { if (normalize) java.io.File(it).normalize().path else it })
}
