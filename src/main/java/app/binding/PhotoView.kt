package app.binding

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The stamp photo of the add-travel form: a click runs each of [callbacks] in turn. */
class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    val callbacks = mutableListOf<() -> Unit>()

    init {
        setOnClickListener { callbacks.forEach { it() } }
    }
}
