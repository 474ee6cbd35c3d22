package handler

import androidx.fragment.app.Fragment
import com.cyrotia.presentation.travels.TravelsFragment
import kotlinx.coroutines.flow.FlowCollector
import presentation.travels.SortType

/** Shows on a fragment's views the values it collects; [kind] names the fragment and the value. */
class FragmentEventHandler(private val fragment: Fragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The travels' order: the sort menu is checked after it.
            6 -> {
                (fragment as TravelsFragment).sortType = value as SortType
                fragment.requireActivity().invalidateMenu()
            }
        }
    }
}
