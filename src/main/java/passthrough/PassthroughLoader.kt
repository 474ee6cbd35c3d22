// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package passthrough

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayInputStream
import java.io.InputStream
import loader.Loader

/** Loads the bytes of a Firebase Storage file for Glide. */
class PassthroughLoader : Loader {
    /**
     * Glide's cache key is the reference's path, so references to the same path share cached
     * results.
     */
    override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model.path), Fetcher(model))

    /**
     * Accepts every StorageReference.
     */
    override fun handles(model: StorageReference) = true

    private class Fetcher(private val reference: StorageReference) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // Tasks.await blocks this thread until the download ends. The Long.MAX_VALUE limit
                // admits any size, so the whole file is held in memory before the stream is handed
                // on.
                callback.onDataReady(ByteArrayInputStream(Tasks.await(reference.getBytes(Long.MAX_VALUE))))
            } catch (e: Exception) {
                // Any failure, including a wrapped download error, goes to Glide instead of being
                // thrown.
                callback.onLoadFailed(e)
            }
        }

        /**
         * Nothing to release, because the stream is read from memory.
         */
        override fun cleanup() = Unit

        override fun cancel() = Unit

        override fun getDataClass() = InputStream::class.java

        /**
         * REMOTE tells Glide the bytes came over the network.
         */
        override fun getDataSource() = DataSource.REMOTE
    }
}
