package app.navigation

typealias NavigationAction = androidx.navigation.ActionOnlyNavDirections
