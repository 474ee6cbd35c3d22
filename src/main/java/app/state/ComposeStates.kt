/*
 * Adds vertical space of the given dp after the caller's modifier, so a height set earlier on it
 * wins.
 */
package app.state

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun gap(modifier: Modifier, height: Int) = Spacer(modifier.height(height.dp))
