package com.cyrotia.presentation.promo

import androidx.compose.runtime.Composable
import velbero.apply.VelbeRoApplyEvent
import velbero.apply.VelbeRoApplyViewModel
import velbero.apply.VelbeRoScreens

/** The partner card offer: Apply and the close button go to the view model. */
@Composable
fun VelbeRoScreen(viewModel: VelbeRoApplyViewModel) = VelbeRoScreens.applyDialog(
    onClickApply = { viewModel.send(VelbeRoApplyEvent.Apply) },
    onClickClose = { viewModel.send(VelbeRoApplyEvent.Close) }
)
