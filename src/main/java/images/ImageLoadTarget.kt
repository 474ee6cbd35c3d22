/*
 * A Glide view target that puts the loaded, failed or cleared drawable into its ImageView and
 * reports success or failure through two callbacks.
 */
package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** Shows a loaded image in [view], then calls [onReady]; a failed load calls [onFail]. */
class ImageLoadTarget(
    view: ImageView,
    private val onReady: () -> Unit,
    private val onFail: () -> Unit,
) : CustomViewTarget<ImageView, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
        onReady()
    }

    /**
     * A null error drawable leaves the view empty before onFail runs.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
        onFail()
    }

    /**
     * Showing the placeholder here stops the view drawing a resource Glide has released.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
