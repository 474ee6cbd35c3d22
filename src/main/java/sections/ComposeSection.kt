package sections

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.presentation.screens.ComposableCache
import app.presentation.screens.CountryDetailState
import app.presentation.screens.EventDispatcher
import app.presentation.screens.NotResidentAnyCountryClick
import app.ui.support.UiSupportUtils
import com.cyrotia.R
import foundation.OptionState
import java.text.DateFormat
import java.util.Date

/**
 * A country's rules: the back bar, the days to residence with the "resident nowhere" option, and
 * the description, shown as HTML. Until the country is read the loading indicator shows.
 */
@Composable
fun stateContent(state: CountryDetailState, onEvent: (Any?) -> Any?) = Column(Modifier.fillMaxSize()) {
    UiSupportUtils.actionBar { EventDispatcher({ onEvent(it) }, 0).invoke() }
    if (state.html.isEmpty()) {
        ComposableCache.CACHED_LAMBDA.invoke(currentComposer, 0)
    } else {
        textContent(
            stringResource(R.string.country_not_resident),
            stringResource(R.string.country_days_to_residence, state.shownDaysToResidence),
            OptionState(state.isSaved) { onEvent(NotResidentAnyCountryClick(it)) }
        )
        AndroidView(
            factory = { WebView(it) },
            update = { it.loadData(state.html, "text/html", "UTF-8") },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/** A button along the row's width that runs [onClick]. */
@Composable
fun actionContent(onClick: () -> Any?) = TextButton(onClick = { onClick() }, modifier = Modifier.fillMaxWidth()) {
    Text(stringResource(R.string.action_ok))
}

/** [value] above a checkbox named [tag]. */
@Composable
fun textContent(tag: String, value: String, options: OptionState) = Column(Modifier.padding(16.dp)) {
    Text(value, style = MaterialTheme.typography.subtitle1)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = options.checked, onCheckedChange = options.onCheckedChange)
        Text(tag)
    }
}

/** A travel: its country, days and dates; a tap hands its title to [onClick] when [enabled]. */
@Composable
fun travelContent(
    title: String,
    count: Int,
    startMillis: Long,
    endMillis: Long,
    enabled: Boolean,
    limit: Long?,
    onClick: (Any?) -> Any?
) = TextButton(onClick = { onClick(title) }, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
    val format = DateFormat.getDateInstance()
    Column(Modifier.fillMaxWidth()) {
        Text(title, style = MaterialTheme.typography.subtitle1)
        Text("${format.format(Date(startMillis))} – ${format.format(Date(endMillis))}")
        Text(if (limit != null) "$count / $limit" else "$count")
    }
}
