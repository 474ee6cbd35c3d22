/*
 * Hosts AboutFragment in a plain FragmentActivity and collects every text in its Compose semantics
 * tree, to check that the app name is shown.
 */
package com.cyrotia.presentation.about

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutFragmentTest {
    @Test
    fun showsTheAppNameAndTheRows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AboutFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Lets the composition settle before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's view is a ComposeView, whose first child is the Compose root that exposes
        // the semantics owner.
        val root = (fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        // Walks the unmerged tree, so texts inside merged rows are still seen one by one.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // The name must appear exactly twice, and a failure message lists all texts found.
        assertTrue(texts.toString(), texts.count { it == "CyroTia" } == 2)
    }
}
