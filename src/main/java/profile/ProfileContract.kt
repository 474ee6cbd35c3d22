package profile

import app.mvi.UiEffect
import app.mvi.ViewEvent

/** The edit-profile screen's events. */
interface ProfileEvent : ViewEvent

/** Save the edited name. */
object ReportState : ProfileEvent {
    @JvmField
    val LOADING = ReportState
}

/** Log out. */
object ReportRange : ProfileEvent {
    @JvmField
    val ALL = ReportRange
}

/** Back: the screen asks whether to drop the edits. */
object ReportFilter : ProfileEvent {
    @JvmField
    val ALL = ReportFilter
}

/** Tell the user about their family plan. */
object ReportTotals : ProfileEvent {
    @JvmField
    val LOADING = ReportTotals
}

/** Delete the account. */
object ReportArrival : ProfileEvent

/** The screen is shown: the family plan is synced. */
object ReportViewModelInitialized : ProfileEvent

interface ProfileEffect : UiEffect {
    object OpenAppSettings : ProfileEffect

    /** Open the app's notification settings. */
    object ShowDialogEvent : ProfileEffect

    interface ShowMessage : ProfileEffect {
        val message: String
    }
}

/** Ask before leaving with unsaved edits. */
object NavigateBack : ProfileEffect
