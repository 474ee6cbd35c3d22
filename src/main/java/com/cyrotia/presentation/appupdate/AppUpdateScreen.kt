/*
 * A centred, padded screen with a title and one button, whose click finds the fragment hosting
 * this view and runs ActionRunner kind 2 on it.
 */
package com.cyrotia.presentation.appupdate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import app.appupdate.AppUpdateViewModel
import app.support.ActionRunner
import app.ui.support.UiSupportUtils
import com.cyrotia.R

/** Tells that a new version is out; the button hands the app's package to [viewModel] (ActionRunner kind 2). */
@Composable
fun AppUpdateScreen(viewModel: AppUpdateViewModel) {
    // The view is captured here so the click can later find its hosting fragment from it.
    val view = LocalView.current
    UiSupportUtils.AppTheme(false) {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.app_update_title), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
            // findFragment throws IllegalStateException if the view has no hosting fragment, and
            // its reified cast fails if that fragment is not an AppUpdateFragment.
            Button(onClick = { ActionRunner(view.findFragment<AppUpdateFragment>(), 2).invoke() }) {
                Text(stringResource(R.string.app_update_button))
            }
        }
    }
}
