package app.component

/** A screen or service that holds its own component of the graph. */
interface GeneratedComponentOwner {
    fun generatedComponent(): Any
}
