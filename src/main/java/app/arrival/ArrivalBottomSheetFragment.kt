package app.arrival

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import app.util.UiHelpers
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ArrivalBottomSheetFragment : BottomSheetDialogFragment() {
    var listener: ArrivalFragmentCallback? = null

    /**
     * Whether notifications and location are granted, from the arguments the arrival screen
     * passes. Read only on the main thread, hence no lazy locking.
     */
    @JvmField
    val notificationGranted: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE, PermissionStateAction(this, 0) as () -> Boolean)

    @JvmField
    val locationGranted: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE, PermissionStateAction(this, 1) as () -> Boolean)

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. The
     * sheet closes once the user has answered.
     */
    @JvmField
    val permissionLauncher =
        registerForActivityResult(/* contract = */ ActivityResultContracts.RequestPermission(),
            /* callback = */ 
            ActivityResultCallback<Boolean> { dismiss() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return UiHelpers.createComposeView(this) {
            PermissionScreenContent(this, 1).invoke(currentComposer, 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Attached here so every dialog this fragment creates opens expanded.
            setOnShowListener(BottomSheetExpandListener())
        }
    }

    @JvmField
    val requestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
}
