/*
 * Shows the VelbeRo screen and opens each effect's URI in whichever app handles ACTION_VIEW for
 * it.
 */
package com.cyrotia.presentation.promo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import velbero.apply.VelbeRoApplyEffect
import velbero.apply.VelbeRoApplyViewModel
import app.mvi.BaseMviFragment
import app.mvi.UiEffect
import ui.setContent

@AndroidEntryPoint
class VelbeRoFragment : BaseMviFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setContent { VelbeRoScreen(viewModel = viewModel) }

    override val viewModel: VelbeRoApplyViewModel by viewModels()

    override fun handleEffect(effect: UiEffect) {
        // Every effect is taken as VelbeRoApplyEffect; any other type throws here.
        val e = effect as VelbeRoApplyEffect
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException,
        // and nothing here catches it.
        startActivity(Intent(Intent.ACTION_VIEW, e.uri))
    }

}
