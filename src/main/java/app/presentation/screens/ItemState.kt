package app.presentation.screens

/** A screen state holding a list of items, as app.arrival.MultiLambda's case 7 builds it. */
data class ItemState(val items: List<*>)
