package com.cyrotia.databinding

/** The travels screen's layout, fab_list. */
typealias FragmentTravelsBinding = app.binding.FabListBinding

/** The stamp photo screen's layout, progress_button. */
typealias FragmentStampPhotoBinding = app.binding.ProgressButtonBinding

/** The country selection screen's layout, search_screen. */
typealias FragmentCountrySelectBinding = app.binding.SearchScreenBinding
