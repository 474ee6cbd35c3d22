/*
 * Supplies a button row's label as one of four fixed composable texts, all in body2 style and
 * ButtonTextColor, where the chosen instance selects the string resource shown.
 */
package app.family

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ButtonTextColor
import com.cyrotia.R

class ButtonTextContent
/**
 * The constructor is private, so the four companion values are the only instances and kind stays
 * within 0 to 3.
 */
private constructor(
    private val kind: Int
) {
    companion object {
        val FIRST_BUTTON_TEXT = ButtonTextContent(0)
        val SECOND_BUTTON_TEXT = ButtonTextContent(1)
        val THIRD_BUTTON_TEXT = ButtonTextContent(2)
        val FOURTH_BUTTON_TEXT = ButtonTextContent(3)
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        val typography = MaterialTheme.typography
        // Kinds 0 and 1 add 8 dp padding around the text; kind 2 and any other kind render without
        // it.
        when(kind) {
            0 -> Text(
                text = stringResource(id = 2132017486),
                modifier = Modifier.padding(8.dp),
                style = typography.body2,
                color = ButtonTextColor)
            1 -> Text(
                text = stringResource(id = 2132017491),
                modifier = Modifier.padding(8.dp),
                style = typography.body2,
                color = ButtonTextColor)
            2 -> Text(
                text = stringResource(id = R.string.delete_data),
                style = typography.body2,
                color = ButtonTextColor)
            else -> Text(
                text = stringResource(id = R.string.profile_logout),
                style = typography.body2,
                color = ButtonTextColor)
        }
    }
}
