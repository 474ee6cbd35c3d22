package components

/** The application graph, built on first use (Hilt's ApplicationComponentManager). */
class ComponentHolder(create: () -> Any) {
    private val graph by lazy(create)

    fun getComponent(): Any = graph
}
