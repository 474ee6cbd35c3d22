package injection

/** An application that holds the application graph. */
interface GeneratedComponentOwner {
    fun getComponent(): Any
}
