package base

import app.mvi.BaseMviFragment
import app.mvi.UiEffect

/** A screen that names only its effect type, [F]. */
abstract class BaseFragment<F> : BaseMviFragment() {

    open fun handleEffect(effect: F) {
        // Override in subclasses
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleEffect(effect: UiEffect) = handleEffect(effect as F)
}
