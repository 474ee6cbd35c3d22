/*
 * Lets this package refer to app.home.MainViewModel by its own name.
 */
package com.cyrotia.presentation.main

typealias MainViewModel = app.home.MainViewModel
