package app.components

import app.container.Scope
import com.google.firebase.components.ComponentFactory

/** A binding qualified by an annotation, as in firebase-common. */
typealias Qualified<T> = com.google.firebase.components.Qualified<T>

/** A firebase-common component factory under the name the copies use. */
interface Provider : ComponentFactory<Any> {
    fun provide(scope: Scope): Any

    override fun create(container: Scope): Any = provide(container)
}
