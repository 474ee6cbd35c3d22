package fragment

/** The androidx Fragment, which app.util.UiHelpers.createComposeView takes. */
typealias FragmentBase = androidx.fragment.app.Fragment
