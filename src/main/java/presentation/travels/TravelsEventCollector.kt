package presentation.travels

import com.cyrotia.presentation.travels.TravelsFragment
import handler.FragmentEventHandler
import kotlinx.coroutines.CoroutineScope

// Collects the sort type of the fragment's view model; the collection never completes normally
val travelsEventCollector = fun(fragment: TravelsFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.sortTypeFlow.collect(FragmentEventHandler(fragment, 6))
}
