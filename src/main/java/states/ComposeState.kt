package states

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cyrotia.R

/** An OK item that runs [onClick]. */
@Composable
fun actionItem(onClick: () -> Any?) = TextButton(onClick = { onClick() }) { Text(stringResource(R.string.action_ok)) }

/** A button labelled [text]. */
@Composable
fun buttonContent(text: String, onClick: () -> Any?, modifier: Modifier) =
    Button(onClick = { onClick() }, modifier = modifier) { Text(text) }

/** A text field named [label] whose edits go to [onValueChange]. */
@Composable
fun inputContent(label: String, value: String, onValueChange: (Any?) -> Any?) = OutlinedTextField(
    value = value,
    onValueChange = { onValueChange(it) },
    label = { Text(label) },
    modifier = Modifier.fillMaxWidth()
)
