package app.appupdate

import android.net.Uri
import app.mvi.BaseViewModel
import app.mvi.UiEffect
import app.mvi.ViewEvent
import app.mvi.ViewState
import update.PackageNameEvent

/** The screen shows a fixed text, so its state holds nothing. */
data object AppUpdateState : ViewState

/** Open [uri] in the app that shows it. */
data class OpenLink(val uri: Uri) : UiEffect

/** The update screen's view model: the app's package becomes its page in the store. */
class AppUpdateViewModel : BaseViewModel<ViewEvent, AppUpdateState>(AppUpdateState) {
    override fun handleEvent(event: ViewEvent) {
        if (event is PackageNameEvent) emitEffect(OpenLink(Uri.parse("market://details?id=" + event.packageName)))
    }
}
