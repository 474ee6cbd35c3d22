package app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Holds the web page a push opened the app with ("screen_type" "webView" and its "web_link") until
 * a screen past login is shown; then the page is opened, once per intent.
 */
class DeeplinkHandler {
    private var pending: Intent? = null
    private var taken: Intent? = null

    /** Keeps [intent] when it is a push for a web page that was not opened yet. */
    fun handle(intent: Intent) {
        if (intent.getStringExtra("screen_type") == "webView" && intent.getStringExtra("web_link") != null && intent !== taken) {
            pending = intent
        }
    }

    /** The navigation graph has no deep links, so nothing goes to the activity's NavController. */
    fun getFlowDeeplink(): Flow<Intent?> = emptyFlow()

    /** Opens the kept page from [navController]'s activity. */
    fun handleUrl(navController: NavController) {
        val intent = pending ?: return
        pending = null
        taken = intent
        navController.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("web_link"))))
    }
}
