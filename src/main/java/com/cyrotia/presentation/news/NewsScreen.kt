/*
 * Collects the view model's state and lists each news item as its date, title and description,
 * sending OpenNews when an item is tapped.
 */
package com.cyrotia.presentation.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.support.UiSupportUtils
import java.text.DateFormat
import java.util.Date

/** The news; a tap on one opens its link. */
@Composable
fun NewsScreen(viewModel: NewsViewModel) {
    // The list recomposes whenever the view model publishes a new NewsState.
    val state by viewModel.state.collectAsState()
    UiSupportUtils.AppTheme(false) {
        LazyColumn(Modifier.fillMaxSize()) {
            // No key is given, so items are keyed by position.
            items(state.news) { news ->
                Column(Modifier.fillMaxWidth().clickable { viewModel.send(NewsEvent.OpenNews(news)) }.padding(16.dp)) {
                    // news.date is read as epoch milliseconds and formatted in the default date
                    // style of the device locale.
                    Text(DateFormat.getDateInstance().format(Date(news.date)), style = MaterialTheme.typography.caption)
                    Text(news.title, style = MaterialTheme.typography.subtitle1)
                    Text(news.description, style = MaterialTheme.typography.body2)
                }
                // A divider is drawn after every item, the last one included.
                Divider()
            }
        }
    }
}
