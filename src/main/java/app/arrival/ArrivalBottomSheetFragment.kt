package app.arrival

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import app.util.UiHelpers
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrotia.presentation.arrival.ArrivalFragment

class ArrivalBottomSheetFragment : BottomSheetDialogFragment() {
    var listener: ArrivalFragmentCallback? = null

    /**
     * Borrowed from the parent ArrivalFragment. If the parent is any other fragment, nothing is
     * drawn and permission results are dropped. Read only on the main thread, hence no lazy
     * locking.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        (parentFragment as? ArrivalFragment)?.viewModel
    }

    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        (parentFragment as? ArrivalFragment)?.sharedViewModel
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. The
     * grant result goes to the shared view model.
     */
    private val permissionLauncher =
        registerForActivityResult(/* contract = */ ActivityResultContracts.RequestPermission(),
            /* callback = */ 
            ActivityResultCallback {
                sharedViewModel?.let { sharedViewModel ->
                    sharedViewModel.updatePermissionState(it)
                }
            })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return UiHelpers.createComposeView(this) {
            CyroTiaTheme {
                viewModel?.let {
                    PermissionScreenContent(
                        state = it.state.collectAsState().value,
                        uiEffect = it.uiEffect,
                        sendEvent = { event -> it.sendEvent(event) },
                        requestPermission = {
                            if (BuildConfig.IS_PRODUCTION) {
                                permissionLauncher.launch(Manifest.permission.CAMERA)
                            } else {
                                permissionLauncher.launch(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Attached here so every dialog this fragment creates opens expanded.
            setOnShowListener(BottomSheetExpandListener())
        }
    }

    private val requestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
}
