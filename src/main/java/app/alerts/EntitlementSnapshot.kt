package app.alerts

import java.util.Calendar
import java.util.TimeZone

/** The subscription plans, by the store's product id. */
enum class EntitlementSnapshot(val productId: String, private val months: Int) {
    MONTH("month", 1),
    YEAR("year", 12),

    /** The lifetime plan sold before subscriptions; it never expires. */
    OLD_UNLIMIT("old_unlimit", 0);

    /** When a period of this plan bought at [startDate] ends. */
    fun expirationFor(startDate: Long): Long {
        if (this == OLD_UNLIMIT) return Long.MAX_VALUE
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = startDate
        calendar.add(Calendar.MONTH, months)
        return calendar.timeInMillis
    }

    fun calculateEndDate(startDate: Long): Long = expirationFor(startDate)

    companion object {
        /** The plan of a product id; a store id "product:base-plan" counts by its product part. */
        @JvmStatic
        fun fromProductId(productId: String): EntitlementSnapshot? =
            entries.firstOrNull { it.productId == productId.substringBefore(':') }
    }
}
