/*
 * Holds one composable lambda for a button row: the settings label, in the theme's button style.
 */
package dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyrotia.R

/** Content of the permission sheet's settings button. */
object DialogLambdas {
    /**
     * The string resource is read inside composition, so the label follows the current
     * configuration.
     */
    val settingsButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.action_settings), style = MaterialTheme.typography.button)
    }
}
