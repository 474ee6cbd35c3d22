package app.text

import common.values.ValueUtils

/** The StringBuilder concat outline, which ValueUtils holds as buildWithInt. */
object StringBuilders {
    @JvmStatic
    fun of(value: Int, prefix: String, suffix: String): StringBuilder = ValueUtils.buildWithInt(value, prefix, suffix)
}
