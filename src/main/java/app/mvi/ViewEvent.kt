package app.mvi

/** What a screen sends to its view model. */
interface ViewEvent
