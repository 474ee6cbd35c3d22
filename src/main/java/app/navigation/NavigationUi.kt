/*
 * Supplies the composables a screen's top bar is built from, each callable from Java as a static
 * method.
 */
package app.navigation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrotia.R

/** The parts of a screen's top: back button, title and the space under them. */
object NavigationUi {
    /**
     * The lambda discards onClick's result, which adapts it to IconButton's Unit callback.
     */
    @JvmStatic
    @Composable
    fun navigateUpButton(onClick: () -> Any?) = IconButton(onClick = { onClick() }) {
        // The close string is the icon's content description, so accessibility services announce
        // it.
        Icon(Icons.Filled.ArrowBack, stringResource(R.string.close))
    }

    @JvmStatic
    @Composable
    fun navigationTitle(text: String) = Text(text, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.h6)

    @JvmStatic
    @Composable
    fun navigationSpacer(modifier: Modifier) = Spacer(modifier.height(16.dp))
}
