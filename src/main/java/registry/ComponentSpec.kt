// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package registry

import com.google.firebase.components.Component

class ComponentSpec(
    val name: String?,
    val providedTypes: Set<Any?>,
    val dependencies: Set<Any?>,
    val instantiation: Int,
    val type: Int,
    val factory: Any?,
    val publishedEvents: Set<Any?>,
) {
    constructor(component: Component<*>) : this(
        component.name,
        component.providedInterfaces.toSet(),
        component.dependencies.toSet(),
        0,
        0,
        component.factory,
        component.publishedEvents.toSet(),
    )
}
