package update

import app.mvi.ViewEvent

/** Tells the app-update view model which package to open in the store. */
data class PackageNameEvent(val packageName: String) : ViewEvent
