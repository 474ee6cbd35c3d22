/*
 * Exposes VelbeRoScreens' bullet text as a static composable for Java callers.
 */
package app.screens

import androidx.compose.runtime.Composable
import velbero.apply.VelbeRoScreens

object BulletTexts {
    @JvmStatic
    @Composable
    fun bulletText(text: String) = VelbeRoScreens.bulletText(text)
}
