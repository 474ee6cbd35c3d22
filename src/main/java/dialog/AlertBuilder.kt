package dialog

import android.content.Context
import com.cyrotia.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A Material alert dialog; the default title is the app's name. */
class AlertBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    fun setDefaultTitle(): AlertBuilder = apply { setTitle(R.string.app_name) }
}
