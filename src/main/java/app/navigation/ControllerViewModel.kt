package app.navigation

import androidx.lifecycle.ViewModel

/** The view model that keeps a navigation controller's state (a copy in app.arrival.LambdaSwitch; no job reaches it). */
class ControllerViewModel : ViewModel()
