/*
 * Draws the offer screen inside the app theme: a centered column with a title and a close button.
 * A tap on the button sends BackPressed to the view model, and the view model's handleEvent
 * navigates away on that event.
 */
package promo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.promo.BackPressed
import app.ui.support.UiSupportUtils
import com.cyrotia.R

/** The offer, with a button that leaves it. */
@Composable
fun PromoScreen(viewModel: PromoViewModel) = UiSupportUtils.AppTheme(false) {
    // Fills the screen within 24dp padding and centers its children both ways.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.promo_title), style = MaterialTheme.typography.h5, textAlign = TextAlign.Center)
        // The click only sends the event; leaving is decided in PromoViewModel.handleEvent.
        TextButton(onClick = { viewModel.onIntent(BackPressed) }) { Text(stringResource(R.string.close)) }
    }
}
