// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package media

interface MediaSourceInitializer {
    fun initRetriever(p0: android.media.MediaMetadataRetriever, p1: Any?)

    fun initExtractor(p0: android.media.MediaExtractor, p1: Any?)
}
