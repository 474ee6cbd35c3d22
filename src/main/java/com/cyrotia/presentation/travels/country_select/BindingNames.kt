/*
 * Names SearchScreenBinding's two lists and its search view as countries, regions and search
 * input.
 */
package com.cyrotia.presentation.travels.country_select

import app.binding.SearchScreenBinding

val SearchScreenBinding.lookupCountries get() = recyclerView

val SearchScreenBinding.lookupRegions get() = secondRecyclerView

val SearchScreenBinding.searchInput get() = searchView
