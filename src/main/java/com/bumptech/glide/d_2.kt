package com.bumptech.glide

/** Checks of generated code: a provided value must not be null. */
object d_2 {
    @JvmStatic
    fun <T> g(value: T): T = checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }

    /** A map entry of generated code must have both key and value. */
    @JvmStatic
    fun e(key: Any?, value: Any?) {
        checkNotNull(key) { "null key in entry: null=$value" }
        checkNotNull(value) { "null value in entry: $key=null" }
    }
}
