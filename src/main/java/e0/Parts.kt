// The focus owner of the focus copy in app.arrival.DispatchLambda (case 6; no job reaches it).
package e0

interface l_2 {
    fun b(direction: Int, force: Boolean, refocus: Boolean): Any?
}
