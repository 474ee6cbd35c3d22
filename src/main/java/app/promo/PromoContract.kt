package app.promo

import app.mvi.ViewEvent
import app.mvi.ViewState

/** The promo screen's state: the page of the offer shown. */
data class PromoState(val page: Int) : ViewState

/** Back leaves the promo. */
data object BackPressed : ViewEvent
