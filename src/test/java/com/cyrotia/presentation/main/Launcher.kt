/*
 * Builds MainActivity up to resumed, idles the main looper and prints the application class, the
 * activity title, the destination's resource name and label, the nav host's child fragments and
 * the visible content. Each DialogFragment held by the primary navigation fragment gets its own
 * listing, read from its dialog's window. shownItems walks the view tree depth first, and other
 * tests also use it to read what a screen shows.
 */
package com.cyrotia.presentation.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.cyrotia.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in Robolectric as Android would (App from the manifest, then MainActivity up to resumed) and
 * prints what the first screen shows. Run it with README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val destination = navHost.navController.currentDestination!!
        println("app: ${activity.application.javaClass.name}, activity: ${activity.javaClass.simpleName}, title: ${activity.title}")
        println("destination: ${activity.resources.getResourceEntryName(destination.id)} (${destination.label})")
        navHost.childFragmentManager.fragments.forEach { println("fragment: ${it.javaClass.name}") }
        println("shows:")
        shownItems(activity.window.decorView).forEach { println("  $it") }
        // Only dialog fragments owned by the current screen's fragment are listed; without a
        // primary navigation fragment nothing more is printed.
        navHost.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.forEach { sheet ->
                println("over it, ${sheet.javaClass.simpleName}:")
                shownItems(sheet.requireDialog().window!!.decorView).forEach { println("  $it") }
            }
    }

    companion object {
        /** The texts and controls of the visible views, and of the Compose content among them. */
        fun shownItems(view: View): List<String> = when {
            // Branch order matters: a Compose root is also a ViewGroup, so it is read through
            // semantics before the ViewGroup case, and a view that is not shown drops its whole
            // subtree.
            !view.isShown -> emptyList()
            view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
            // A Button is a TextView and lands here; an empty text is kept only for a clickable
            // view, which prints as "Button: ".
            view is TextView -> listOf("${view.javaClass.simpleName}: ${view.text}").filter { view.text.isNotEmpty() || view.isClickable }
            view is ViewGroup -> (0 until view.childCount).flatMap { shownItems(view.getChildAt(it)) }
            view.isClickable -> listOf("${view.javaClass.simpleName} (control)")
            else -> emptyList()
        }

        /**
         * Walks the unmerged semantics tree depth first and joins a node's Text list with ", ", so
         * ["A", "B"] gives "Text: A, B".
         */
        private fun composeTexts(node: SemanticsNode): List<String> =
            listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.let { "Text: $it" }) +
                node.children.flatMap(::composeTexts)
    }
}
