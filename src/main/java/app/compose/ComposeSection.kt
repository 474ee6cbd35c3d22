package app.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.hilt.viewModelFactory

/** The factory of a screen's view models: they come from the application graph. */
fun fragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
    fragment.requireContext().viewModelFactory(delegate)
