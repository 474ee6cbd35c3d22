package app.deeplink

import android.content.Intent
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds a link the app was opened with until a screen past login is shown; then the activity
 * opens it through [getFlowDeeplink].
 */
class DeeplinkHandler {
    private var pending: Intent? = null
    private var taken: Intent? = null
    private val deeplink = MutableStateFlow<Intent?>(null)

    /** Keeps [intent] when it carries a link that was not opened yet. */
    fun handle(intent: Intent) {
        if (intent.data != null && intent !== taken) {
            pending = intent
        }
    }

    fun getFlowDeeplink(): Flow<Intent?> = deeplink

    /** Releases the kept link when [navController]'s graph has a destination for it. */
    fun handleUrl(navController: NavController) {
        val intent = pending ?: return
        val uri = intent.data ?: return
        if (navController.graph.hasDeepLink(uri)) {
            pending = null
            taken = intent
            deeplink.value = intent
        }
    }
}
