// Types the focus copy in app.arrival.DispatchLambda (case 6) names (no job reaches it): only the members called.
package z0

interface P0_2

interface l0_2 {
    /** Hides the software keyboard. */
    fun a()
}
