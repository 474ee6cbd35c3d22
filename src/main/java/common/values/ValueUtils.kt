package common.values

import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzlk
import com.google.android.gms.internal.play_billing.zzgr
import com.google.android.recaptcha.internal.zzln
import com.revenuecat.purchases.common.LogIntent
import com.revenuecat.purchases.common.log
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

object ValueUtils {
    // Returns the index unchanged when it lies in 1..4
    fun validateIndex(index: Int): Int = when (index) {
        // Any value outside 1..4 throws NullPointerException, not IllegalArgumentException.
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Example: value 5, min 1, scale 2, offset 3 gives (5 - 1) * 2 + 3 = 11.
     */
    fun scaleAndOffset(value: Float, min: Float, scale: Float, offset: Float): Float = (value - min) * scale + offset

    fun sumSizeMeasurement(length: Int, size: Int, varintSize: Int): Int = zzlk.zzz(length) + size + varintSize

    /**
     * The multiply runs before the integer division: length 3, size 5, varintSize 2, offset 1
     * gives 1 + 15 / 2 = 8. A varintSize of 0 throws ArithmeticException.
     */
    fun clampedScaledOffset(length: Int, size: Int, varintSize: Int, offset: Int, minValue: Int): Int = maxOf(offset + length * size / varintSize, minValue)

    /**
     * Long arithmetic wraps on overflow without error. Example: 2, 3, 1, 4 gives (6 + 1) * 4 = 28.
     */
    fun scaledLongOffset(base: Long, scale: Long, offset: Long, modulus: Long): Long = (base * scale + offset) * modulus

    /**
     * Consumes one element. A null element throws NullPointerException, and an exhausted iterator
     * throws NoSuchElementException.
     */
    fun unexpectedElementException(iterator: Iterator<*>): ClassCastException = iterator.next()!!.let { ClassCastException() }

    /**
     * The zzh result is discarded. list[size] throws IndexOutOfBoundsException when size is
     * outside the list.
     */
    fun checkAndGetItem(serializable: zzbl, length: Int, list: List<*>, size: Int): Any? = zzh.zzh(serializable.name, length, list).let { list[size] }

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

    /**
     * The Any? cast selects append(Object), which appends the builder's current text.
     */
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
     * The map is copied first, so later changes to the argument do not show through the returned
     * view.
     */
    fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> = Collections.unmodifiableMap(HashMap(map))

    /**
     * Throws only when objectType is 0. Every other value returns normally.
     */
    fun checkNotNullParam(objectType: Int, name: String) {
        if (objectType == 0) {
            val exception = NullPointerException(Intrinsics.g(name))
            Intrinsics.i(exception, Intrinsics::class.java.name)
            throw exception
        }
    }

    fun logFormatted(params: Array<Any?>, size: Int, format: String, logLevel: LogIntent) {
        // copyOf pads with nulls when size exceeds the array and drops the extra arguments when it
        // is smaller. A negative size throws.
        log(logLevel, String.format(format, *params.copyOf(size)))
    }

    fun sumSizePlayBilling(length: Int, size: Int, varintSize: Int): Int = zzgr.zzz(length) + size + varintSize

    fun sumSizeRecaptcha(length: Int, size: Int, varintSize: Int): Int = zzln.zzA(length) + size + varintSize

    /**
     * Unlisted values throw here, while dataSourceName and engineStepName return the text "null".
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
