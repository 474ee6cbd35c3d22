/*
 * A dialog without a title that offers three photo actions: take a photo, remove it, or add one
 * from the gallery. Each row's click passes that row's view id to listener, which the caller sets;
 * while listener is null, clicks do nothing. The dialog does not dismiss itself after a click.
 */
package app.travel

import com.cyrotia.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class OptionsDialogFragment : DialogFragment() {
    var listener: OptionsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the framework builds the dialog, so the style
        // applies.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.photoTake).setOnClickListener {
            listener?.onOptionSelected(R.id.photoTake)
        }
        view.findViewById<TextView>(R.id.photoRemove).setOnClickListener {
            listener?.onOptionSelected(R.id.photoRemove)
        }
        view.findViewById<TextView>(R.id.photoAddFromGallery).setOnClickListener {
            listener?.onOptionSelected(R.id.photoAddFromGallery)
        }
    }
}
