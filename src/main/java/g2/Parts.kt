// Types the navigation copies in app.arrival.DispatchLambda (cases 10 and 11) name (no job reaches them): only the members called.
package g2

/** A destination, with its parent graph. */
interface y_2 {
    val parent: y_2?

    /** The destination's arguments merged with [args]. */
    fun a(args: Any?): Any?
}

interface A_2 : y_2

/** A graph's start destination and its id. */
interface Start {
    val startDestination: Start
    val b: Id
}

interface Id {
    val a: Int
}

interface Anim {
    var a: Int
    var b: Int
}

/** Navigation options being built. */
abstract class F_2 {
    abstract val a: Anim
    abstract var d: Int
    abstract var e: Boolean
}

interface Entry {
    val c: Any?
}

interface Graph {
    fun f(): Entry?
    fun g(): Start
}

interface C_2 {
    val b: Graph
}

interface EntryState {
    fun a(): Any?
}

interface k_2 {
    val b: y_2?
    val t: EntryState
}

interface E_2

interface NavState {
    fun b(destination: y_2, args: Any?): k_2
}

interface O_2 {
    fun c(destination: y_2, args: Any?, options: E_2): y_2?
    fun b(): NavState
}
