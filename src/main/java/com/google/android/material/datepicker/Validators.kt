// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package com.google.android.material.datepicker

import java.util.AbstractList

interface e_2 {
    fun i(p1: AbstractList<*>, p2: Long): Boolean

    fun getId(): Int
}

class b_2(private val start: Long, private val end: Long) {
    fun h(date: Long): Boolean = date in start..end
}
