// Types the LazyColumn copy in app.arrival.DispatchLambda (case 4) names: only the members called.
package app.screen

class HeaderContent(val onClick: () -> Unit)

interface ScreenState {
    val items: List<Any?>
}
