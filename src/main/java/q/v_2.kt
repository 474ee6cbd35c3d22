package q

/** The sticky headers' item indexes of the LazyColumn copy in app.arrival.DispatchLambda. */
class v_2 {
    val indexes = mutableListOf<Int>()

    fun a(index: Int) {
        indexes += index
    }
}
