package com.cyrotia.presentation.main

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.cyrotia.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** MainActivity opened at a destination (with its arguments) by its NavController; its Compose content read and tapped through semantics. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class Screen(destination: Int, args: Bundle? = null) {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val navController: NavController

    init {
        idle()
        navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(destination, args)
        idle()
    }

    val fragment: Fragment get() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    val destination: String get() = activity.resources.getResourceEntryName(navController.currentDestination!!.id)

    /** The texts on screen, of views and Compose content. */
    fun texts(): List<String> = Launcher.shownItems(fragment.requireView()).map { it.substringAfter(": ") }

    /** Runs the main looper, with its frames, until [done] holds (the IO threads get their time), at most 5 s. */
    fun <T> waitFor(done: () -> T?): T {
        repeat(100) { idle(); done()?.takeIf { it != false }?.let { return it }; Thread.sleep(50) }
        error("not reached; shown: ${texts()}")
    }

    /** Runs the frames; Compose's layout (where lazy lists compose their rows) runs as a draw would run it. */
    fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    }

    fun nodes(): List<SemanticsNode> = roots(fragment.requireView()).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun node(text: String) = waitFor { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } == text } }

    /** Taps [node], or the clickable that holds it. */
    fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    fun click(text: String) = click(node(text))

    fun type(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
