/*
 * Stateless helpers for the rest of the program: arithmetic on scales and offsets, string building
 * with StringBuilder, an unmodifiable map snapshot, and lookups that turn small integer codes into
 * constant names. No state is shared, so calls can come in any order. Unknown codes are handled
 * two ways: validateIndex and constraintSideName throw NullPointerException, while dataSourceName
 * and engineStepName return the text "null".
 */
package common.values

import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

object ValueUtils {
    // Returns the index unchanged when it lies in 1..4
    fun validateIndex(index: Int): Int = when (index) {
        // Any value outside 1..4 reaches the else branch and throws.
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Example: value 5, min 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
     */
    fun scaleAndOffset(value: Float, min: Float, scale: Float, offset: Float): Float = (value - min) * scale + offset

    /**
     * The product is divided with integer division before the offset is added, and a varintSize of
     * 0 throws ArithmeticException. Example: length 3, size 4, varintSize 5 and offset 1 give 12 /
     * 5 + 1 = 3, and minValue 10 lifts the result to 10.
     */
    fun clampedScaledOffset(length: Int, size: Int, varintSize: Int, offset: Int, minValue: Int): Int = maxOf(offset + length * size / varintSize, minValue)

    /**
     * Long arithmetic wraps silently on overflow. Example: 2, 3, 1, 4 give (6 + 1) * 4 = 28.
     */
    fun scaledLongOffset(base: Long, scale: Long, offset: Long, modulus: Long): Long = (base * scale + offset) * modulus

    /**
     * Consumes one element and returns the exception without throwing it. An empty iterator throws
     * NoSuchElementException, and a null element throws NullPointerException.
     */
    fun unexpectedElementException(iterator: Iterator<*>): ClassCastException = iterator.next()!!.let { ClassCastException() }

    fun concatInt(length: Int, suffix: String): String = StringBuilder(suffix).append(length).toString()

    fun concatLong(baseString: String, suffix: Long): String = StringBuilder(baseString).append(suffix).toString()

    fun concatStrings(baseString: String, suffix: String): String = StringBuilder(baseString).append(suffix).toString()

    fun concatFiveStrings(
        prefix1: String,
        separator1: String,
        middle: String,
        separator2: String,
        suffix: String
    ): String = StringBuilder(prefix1)
        .append(separator1)
        .append(middle)
        .append(separator2)
        .append(suffix).toString()

    fun concatBuilder(baseString: String, builder: StringBuilder): String = StringBuilder(baseString).append(builder as Any?).toString()

    fun buildWithInt(length: Int, suffix: String, delimiterStart: String): StringBuilder = StringBuilder(suffix).append(length).append(delimiterStart)

    fun buildWithTwoInts(
        prefix: String,
        start: Int,
        delimiterStart: String,
        end: Int,
        delimiterEnd: String
    ): StringBuilder =
        StringBuilder(prefix).append(start).append(delimiterStart).append(end).append(delimiterEnd)

    fun buildThreeStrings(str1: String, str2: String, str3: String): StringBuilder = StringBuilder(str1).append(str2).append(str3)

    fun buildFiveStrings(str1: String, str2: String, str3: String, str4: String, str5: String): StringBuilder =
        StringBuilder(str1).append(str2).append(str3).append(str4).append(str5)

    /**
     * The map is copied first, so later changes to the source map do not show through the returned
     * view.
     */
    fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> = Collections.unmodifiableMap(HashMap(map))

    /**
     * Only a zero code throws, with name as the message.
     */
    fun checkNotNullParam(objectType: Int, name: String) {
        if (objectType == 0) {
            val exception = NullPointerException(name)
            throw exception
        }
    }

    /**
     * Codes 1..9 map to side names, and any other code throws.
     */
    fun constraintSideName(objectType: Int): String = when (objectType) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }

    /**
     * Unknown values give the four-letter string "null", not a null reference.
     */
    fun dataSourceName(dataSourceValue: Int): String = when (dataSourceValue) {
        1 -> "LOCAL"
        2 -> "REMOTE"
        3 -> "DATA_DISK_CACHE"
        4 -> "RESOURCE_DISK_CACHE"
        5 -> "MEMORY_CACHE"
        else -> "null"
    }

    fun engineStepName(engineStep: Int): String = when (engineStep) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}
