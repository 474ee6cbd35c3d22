package fragmentnav

/** Navigation's fragment navigators under the names ActionRunner kind 12 uses. */
typealias DialogScreenNavigator = androidx.navigation.fragment.DialogFragmentNavigator

typealias FragmentScreenNavigator = androidx.navigation.fragment.FragmentNavigator
