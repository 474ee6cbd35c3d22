package app.travel

import com.cyrotia.databinding.FragmentAddTravelBinding
import com.cyrotia.presentation.travels.add.AddTravelFragment

/** The add-travel form bound to the screen's current view. */
val AddTravelFragment.binding: FragmentAddTravelBinding get() = FragmentAddTravelBinding.bind(requireView())

val FragmentAddTravelBinding.progressBar get() = photoProgress
