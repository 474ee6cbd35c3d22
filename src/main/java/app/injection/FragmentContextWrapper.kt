/*
 * A fragment's context that hands out a LayoutInflater bound to itself, so views inflated through
 * it get this wrapper as their context.
 */
package app.injection

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/** The context of an injected screen (Hilt's FragmentContextWrapper); its inflater inflates into it. */
class FragmentContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {

    /**
     * Builds on the inflater's own context.
     */
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)

    /**
     * Cloned on the first request without synchronisation, then reused.
     */
    private val inflater by lazy(LazyThreadSafetyMode.NONE) { LayoutInflater.from(baseContext).cloneInContext(this) }

    /**
     * Any other service comes from the base context.
     */
    override fun getSystemService(name: String): Any? =
        if (name == Context.LAYOUT_INFLATER_SERVICE) inflater else super.getSystemService(name)
}
