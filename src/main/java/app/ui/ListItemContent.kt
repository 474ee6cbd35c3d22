package app.ui

/** The items of the LazyColumn copy in app.arrival.DispatchLambda (case 4; no job reaches it). */
class ListItemContent(val items: List<Any?>)
