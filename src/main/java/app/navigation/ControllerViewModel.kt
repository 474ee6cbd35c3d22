package app.navigation

import androidx.lifecycle.ViewModel

/** The view model that keeps a navigation controller's state (as the copy in app.arrival.LambdaSwitch names it). */
class ControllerViewModel : ViewModel()
