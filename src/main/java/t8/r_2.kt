package t8

import app.compose.lambda.Lambda1

/** The stdlib's removeAll under the name app.arrival.TravelPeriodLoader calls. */
object r_2 {
    @JvmStatic
    fun <T> K(list: MutableList<T>, predicate: Lambda1): Boolean = list.removeAll { predicate(it) as Boolean }
}
