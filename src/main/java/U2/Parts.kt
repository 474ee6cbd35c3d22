// An item interval of the LazyColumn copy in app.arrival.DispatchLambda (no job reaches it).
package U2

class m_2(val key: Any?, val type: Any, val content: Any)
