package update

/** The app-update screen's view model, under the name ActionRunner kind 2 uses. */
typealias AppUpdateViewModel = app.appupdate.AppUpdateViewModel
