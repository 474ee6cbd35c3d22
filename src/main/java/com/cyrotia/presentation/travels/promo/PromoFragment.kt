/*
 * Shows the promo screen as Compose content driven by a Hilt-provided PromoViewModel, without an
 * XML layout. Back presses pop the navigation stack.
 */
package com.cyrotia.presentation.travels.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.mvi.BaseMviFragment
import promo.PromoScreen
import promo.PromoViewModel

@AndroidEntryPoint
class PromoFragment : BaseMviFragment() {
    override val viewModel: PromoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as owner, so the callback lasts for the
        // fragment's whole lifecycle rather than just its view's.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        PromoScreen(viewModel)
    }

}
