package resources

/** Navigation's argument type, under the name UiHelpers.resolveTypedValue uses. */
typealias TypeHolder = androidx.navigation.NavType<*>
