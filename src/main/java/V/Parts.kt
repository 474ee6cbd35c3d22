// The composable lambda of the LazyColumn copy in app.arrival.DispatchLambda (no job reaches it).
package V

class e_2(val key: Int, val block: Any, val tracked: Boolean)
