// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.firebase.storage.StorageReference
import java.io.InputStream

typealias LoaderFactory = ModelLoaderFactory<StorageReference, InputStream>

typealias LoaderRegistry = MultiModelLoaderFactory

typealias Loader = ModelLoader<StorageReference, InputStream>

/** Loads a StorageReference through the URL loader it wraps. */
class WrappingLoader(private val inner: ModelLoader<GlideUrl, InputStream>, private val kind: Int) : Loader {
    override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) =
        inner.buildLoadData(GlideUrl("file:///" + model.path), width, height, options)

    override fun handles(model: StorageReference) = true
}
