// Types the LazyColumn copy in app.arrival.DispatchLambda (case 4) names (no job reaches it): only the members called.
package B

/** The list scope: its item intervals and the indexes of its sticky headers. */
abstract class h_2 {
    abstract val a: Intervals
    abstract var b: q.v_2
}

interface Intervals {
    /** The number of items so far. */
    val b: Int

    fun a(size: Int, content: Any)
}

class g(val content: Any, val index: Int)

class r_2(val kind: Int, val arity: Int)

class f_2(val content: Any, val kind: Int)

class s_2(val kind: Int, val key: Any, val content: Any)

class u_2(val content: Any, val kind: Int)
