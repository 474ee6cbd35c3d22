/*
 * Shows the about screen as Compose content hosted in this fragment and handles its back action by
 * popping the navigation stack.
 */
package com.cyrotia.presentation.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.util.UiHelpers
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return UiHelpers.createComposeView(this) {
            // The fragment itself is passed in so AboutScreen can call navigateUp.
            AboutScreen(this)
        }
    }

    /** The about screen's back button. */
    fun navigateUp() {
        findNavController().navigateUp()
    }
}
