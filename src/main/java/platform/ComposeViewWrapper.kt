package platform

import androidx.compose.ui.platform.ViewCompositionStrategy

/** Compose's view host, under the names app.util.UiHelpers uses. */
typealias ComposeViewWrapper = androidx.compose.ui.platform.ComposeView

object ViewCompositionStrategies {
    val DisposeOnViewTreeLifecycleDestroyed: ViewCompositionStrategy =
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
