package app.mvi

/** What a screen shows; each screen's state implements it. */
interface ViewState
