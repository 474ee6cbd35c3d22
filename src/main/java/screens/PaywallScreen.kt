/*
 * Lays out the paywall as a centered column: the app name, a button for each of two plans, and a
 * support mail button. A plan button shows a spinner while its state is Loading. Its price and
 * description appear, and the button is enabled, only once its state is Content. Taps hand onEvent
 * the plan's EntitlementSnapshot, or a MailClicked that carries the support address.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alerts.EntitlementSnapshot
import app.offer.Loading
import app.theme.ButtonContentColor
import app.theme.ButtonSubtitleColor
import com.cyrotia.R
import paywall.BuyState
import paywall.ButtonState
import paywall.Content
import paywall.MailClicked

/**
 * The plans: a button per plan shows a spinner until its price is known; a tap hands the plan to
 * [onEvent], as does the mail button its MailClicked.
 */
@Composable
internal fun PaywallScreen(state: BuyState, onEvent: (Any?) -> Unit) = Column(
    Modifier.fillMaxSize().padding(24.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Text(stringResource(R.string.app_name), style = MaterialTheme.typography.h5)
    Spacer(Modifier.height(24.dp))
    // A tap sends the fixed MONTH snapshot, not the button's state.
    PlanButton(state.monthButtonState) { onEvent(EntitlementSnapshot.MONTH) }
    Spacer(Modifier.height(16.dp))
    PlanButton(state.yearButtonState) { onEvent(EntitlementSnapshot.YEAR) }
    Spacer(Modifier.height(24.dp))
    // Read during composition, so the click sends the same address the button shows.
    val mail = stringResource(R.string.paywall_support_mail)
    TextButton(onClick = { onEvent(MailClicked(mail)) }) { Text(mail) }
}

@Composable
private fun PlanButton(state: ButtonState, onClick: () -> Unit) =
    Button(onClick = onClick, enabled = state is Content, modifier = Modifier.fillMaxWidth()) {
        // Loading is matched by equality. Any other state must be Content, because the cast below
        // throws otherwise.
        if (state == Loading) {
            // The spinner uses the button's content color.
            CircularProgressIndicator(color = ButtonContentColor)
        } else {
            val content = state as Content
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The price is shown above the description, both centered.
                Text(content.price, color = ButtonContentColor, style = MaterialTheme.typography.h6)
                Text(content.description, color = ButtonSubtitleColor, style = MaterialTheme.typography.body2)
            }
        }
    }
