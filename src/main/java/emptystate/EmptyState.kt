package emptystate

import app.mvi.ViewEvent

/** Nothing to show: the screen leaves. */
object EmptyState : ViewEvent
