package app.family

import G.f0_2
import app.travel.AddTravelState
import app.travel.AddTravelViewModel
import com.cyrotia.domain.entity.TravelType
import z0.l0_2

/**
 * Three callbacks in one, picked by kind; first, second and third are cast per branch, so each
 * kind needs matching argument types.
 */
class SwitchingCallback(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val it0 = p1 as f0_2
            (first as l0_2?)?.a()
            (second as (String) -> Unit).invoke((third as NoFamilyState).inviteeMail)
            Unit
        }
        1 -> {
            val it0 = p1 as AddTravelState
            val vm = second as AddTravelViewModel
            // Save needs a country name, an arrival date above zero and a travel differing from
            // the saved copy.
            it0.copy(
                country = first as String,
                date = vm.formatDate(vm.travel, third as TravelType),
                stampPhotoUrl = AddTravelViewModel.getDisplayName(vm.travel, third) ?: "",
                saveButtonEnabled = vm.travel.countryName.isNotEmpty() && vm.travel.arrivalDate > 0L
                        && vm.travel != vm.savedTravel,
            )
        }
        else -> {
            val owner = p1 as androidx.lifecycle.v_2?
            val navigator = first as i2.f_2
            val fragment = second as T1.z_2
            // an entry whose fragment is still in a pending operation is not observed yet
            val isPending = navigator.g.any { (it as s8.l_2).a == fragment.M }
            if (owner != null && !isPending) {
                val viewOwner = fragment.t()
                viewOwner.d()
                val lifecycle = viewOwner.e
                // The observer is added only once the lifecycle is at least CREATED.
                if (lifecycle.d >= androidx.lifecycle.o_2.CREATED) {
                    lifecycle.a(navigator.i(third as g2.k_2) as androidx.lifecycle.u_2)
                }
            }
            Unit
        }
    }
}
