package app.injection

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.di2.ComponentImpl
import app.hilt.entryPoint

/** The component of one screen (Hilt's FragmentComponentManager), over the application graph. */
class ComponentHolder(private val fragment: Fragment) {

    private val graph by lazy { ComponentImpl(fragment.requireContext().entryPoint()) }

    fun generatedComponent(): Any = graph

    companion object {
        /** The activity [context] wraps, or the innermost context when it wraps none. */
        @JvmStatic
        fun findActivity(context: Context): Context {
            var current = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext ?: break
            }
            return current
        }
    }
}
