package promo

import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.promo.BackPressed
import app.promo.PromoState

/** The offer shown to users without a subscription; back leaves it. */
class PromoViewModel : BaseViewModel<ViewEvent, PromoState>(PromoState(0)) {

    fun onIntent(event: ViewEvent) = send(event)

    override fun handleEvent(event: ViewEvent) {
        if (event == BackPressed) navigate()
    }
}
