/*
 * Two Compose pieces in the app's style. One is a full-width box with a centred close button. The
 * other is an about-screen row that pairs an info icon with the app's name, both drawn in
 * TextColor.
 */
package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.unit.dp
import theme.TextColor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cyrotia.R

object ComposeHelpers {
    /** A button in the middle of the row that runs [onClick]. */
    @JvmStatic
    @Composable
    fun centeredContent(onClick: () -> Any?) = Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The wrapper lambda drops whatever onClick returns, since TextButton takes a callback
        // that returns Unit.
        TextButton(onClick = { onClick() }) { Text(stringResource(R.string.close)) }
    }

    /** The app's name beside an info icon (the about screen's cell). */
    @Composable
    fun iconTextCell(modifier: Modifier) = Row(modifier.padding(horizontal = 4.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        // With a null description the icon is decorative, so accessibility services read only the
        // app name beside it.
        Icon(Icons.Filled.Info, contentDescription = null, tint = TextColor)
        // Keeps a fixed 26 dp gap between the icon and the label.
        Spacer(Modifier.width(26.dp))
        Text(stringResource(R.string.app_name), color = TextColor, style = MaterialTheme.typography.body2)
    }
}
