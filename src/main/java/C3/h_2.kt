package C3

import g2.Start

/** A graph's start destination, as the navigation copy in app.arrival.DispatchLambda reads it. */
object h_2 {
    @JvmStatic
    fun n(graph: Start): Start = graph.startDestination
}
