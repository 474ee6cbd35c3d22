package f5

import androidx.fragment.app.DialogFragment

/** A dialog fragment; [Y] closes it. */
open class f_2 : DialogFragment() {
    fun Y() = dismiss()
}
