// Types the navigation copy in app.arrival.MultiLambda (case 18) names: only the members called.
package app.navigation

import androidx.navigation.NavBackStackEntry

interface FragmentNavigation

class EntryObserver(val kind: Int, val navigation: FragmentNavigation, val entry: NavBackStackEntry)
