package compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content

/** The fragment's view: a ComposeView showing [content], disposed with the view. */
fun Fragment.composeView(content: @Composable () -> Unit): ComposeView = content(content)
