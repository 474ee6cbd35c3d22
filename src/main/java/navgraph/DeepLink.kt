package navgraph

/** Navigation's deep link, under the name ActionRunner kind 13 uses. */
typealias DeepLink = androidx.navigation.NavDeepLink
