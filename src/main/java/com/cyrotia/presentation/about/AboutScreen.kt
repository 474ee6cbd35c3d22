package com.cyrotia.presentation.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.about.compose.AboutComposables
import app.about.compose.AboutScreenLambda
import app.about.compose.ModifierLambda
import app.about.compose.TextLambda
import app.ui.support.UiSupportUtils
import com.cyrotia.R

/**
 * The about screen from its compiled parts: the back button in the app theme, the title, the icon
 * with its colours provided, then the spacer and the eight rows.
 */
@Composable
fun AboutScreen(fragment: AboutFragment) = UiSupportUtils.AppTheme(false) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        AboutScreenLambda(fragment, 1).invoke(currentComposer, 0)
        TextLambda(stringResource(R.string.app_name), 0, 0).invoke(currentComposer, 0)
        AboutScreenLambda(AboutComposables.content, 2).invoke(currentComposer, 0)
        for (kind in 0..8) {
            ModifierLambda(0, kind, Modifier).invoke(currentComposer, 0)
        }
    }
}
