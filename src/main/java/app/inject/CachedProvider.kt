package app.inject

import dagger.internal.DoubleCheck

/** Scoped bindings: the delegate runs once and its instance is kept (Dagger's DoubleCheck). */
object CachedProvider {
    fun of(delegate: InstanceProvider): InstanceProvider = DoubleCheck.provider<Any>(delegate)
}
