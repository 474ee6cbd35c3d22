package app.ui.support

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.travel.compressPhoto
import app.util.PermissionUtils
import com.cyrotia.R
import notifications.NotificationUtils

object UiSupportUtils {
    /** The picked image as a small JPEG of the app's own; null when it can't be read. */
    suspend fun prepareImage(context: Context, uri: Uri): Uri? = compressPhoto(context, uri)

    /** The app's Material theme around Compose content. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun AppTheme(darkTheme: Boolean, content: @androidx.compose.runtime.Composable () -> Any?) =
        androidx.compose.material.MaterialTheme(
            colors = if (darkTheme) androidx.compose.material.darkColors() else androidx.compose.material.lightColors(),
            content = { content() }
        )

    /** A screen's content in the app's theme. */
    @JvmStatic
    @Composable
    fun wrapContent(darkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(darkTheme, content)

    /** A top bar whose back arrow runs [onBack]. */
    @JvmStatic
    @Composable
    fun actionBar(onBack: () -> Unit) = TopAppBar(
        title = {},
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.close)) } }
    )

    /** A row ending in a button that runs [onClick]. */
    @JvmStatic
    @Composable
    fun actionRow(onClick: () -> Unit) = Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onClick) { Text(stringResource(R.string.action_ok)) }
    }

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean = PermissionUtils.areNotificationsEnabled(context)

    @JvmStatic
    fun isNotificationChannelEnabled(context: Context, channelId: String): Boolean =
        NotificationUtils.isNotificationChannelEnabled(context, channelId)
}
