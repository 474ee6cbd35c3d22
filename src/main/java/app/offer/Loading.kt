package app.offer

import paywall.ButtonState

/** A plan's button while the store's offer is not known. */
internal data object Loading : ButtonState
