/*
 * Hosts the app update screen as Compose content driven by AppUpdateViewModel, and turns its
 * OpenLink effects into a view intent that opens the effect's URI in another app.
 */
package com.cyrotia.presentation.appupdate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.appupdate.AppUpdateViewModel
import app.appupdate.OpenLink
import app.mvi.BaseMviFragment
import app.mvi.UiEffect
import app.util.UiHelpers
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppUpdateFragment : BaseMviFragment() {
    override val viewModel: AppUpdateViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       return UiHelpers.createComposeView(this) {
           AppUpdateScreen(viewModel)
       }
    }

    override fun handleEffect(effect: UiEffect) {
        // Any effect other than OpenLink throws ClassCastException here, so the view model must
        // emit only that type.
        effect as OpenLink
        startActivity(Intent(Intent.ACTION_VIEW, effect.uri))
    }
}
