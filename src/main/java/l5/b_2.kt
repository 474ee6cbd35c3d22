package l5

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A Material message dialog built from the parts in [c]. */
class b_2(context: Context) : MaterialAlertDialogBuilder(context) {
    val c: Any = i.b_2()

    private val params get() = c as i.b_2

    /** Takes the dismiss listener set in [c]. */
    fun r(): b_2 = apply { setOnDismissListener(params.k) }

    fun q(text: CharSequence, listener: DialogInterface.OnClickListener): b_2 =
        apply { setPositiveButton(text, listener) }

    fun o(): AlertDialog {
        setMessage(params.f)
        return show()
    }
}
