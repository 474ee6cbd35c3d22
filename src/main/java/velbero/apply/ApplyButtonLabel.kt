/*
 * Renders the apply button's label as centered, padded text using the string resource and the
 * theme typography's i style; the suppressed visibility checks let the file reference declarations
 * the compiler would otherwise refuse as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package velbero.apply

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrotia.R

/**
 * Declared on RowScope, so it can only be called from Row-scoped content such as the Button
 * content lambda in VelbeRoScreens.applyDialog.
 */
@Composable
fun RowScope.ApplyButtonLabel() {
    val text = stringResource(R.string.apply_button)

    Text(
        text = text,
        style = LocalTypography.current.i,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
