package presentation.travels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cyrotia.presentation.travels.TravelsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects from the parent fragment's view model, bounded by this fragment's view lifecycle.
 */
val lifecycleStartCollector = fun(fragment: TravelsFragment, parentFragment: TravelsFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED, travelsEventCollector(parentFragment))
}
