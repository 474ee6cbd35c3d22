package w8

import g2.y_2

/** A destination and the graphs above it, as the navigation copy in app.arrival.DispatchLambda reads them. */
object g {
    @JvmStatic
    fun u(destination: y_2): Sequence<y_2> = generateSequence(destination) { it.parent }
}
