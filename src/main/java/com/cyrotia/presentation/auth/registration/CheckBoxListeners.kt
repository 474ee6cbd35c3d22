/*
 * Lets a MaterialCheckBox take listeners through set syntax, and each add also registers the
 * listener on the box.
 */
package com.cyrotia.presentation.auth.registration

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.checkbox.MaterialCheckBox.OnCheckedStateChangedListener

/** The box's checked-state listeners; a listener added here is registered with the box. */
val MaterialCheckBox.f: MutableSet<OnCheckedStateChangedListener>
    get() = CheckedStateListeners(this)

/**
 * Each read of f builds a fresh wrapper, so size and iteration see only the listeners added
 * through that wrapper, not others on the box.
 */
private class CheckedStateListeners(private val box: MaterialCheckBox) : AbstractMutableSet<OnCheckedStateChangedListener>() {
    private val listeners = mutableSetOf<OnCheckedStateChangedListener>()

    override val size: Int get() = listeners.size

    override fun iterator(): MutableIterator<OnCheckedStateChangedListener> = listeners.iterator()

    override fun add(element: OnCheckedStateChangedListener): Boolean {
        box.addOnCheckedStateChangedListener(element)
        return listeners.add(element)
    }
}
