/*
 * Reads users/<userId>/details/purchuase once and maps it into a PurchaseInfoDto. A ResultError is
 * returned as is; otherwise the map fields are converted, with second counts scaled to
 * milliseconds and the deny date parsed through DateUtils using the handler's SimpleDateFormat.
 */
package app.remote

import app.result.ApiResult
import app.result.Result
import app.result.ResultError
import app.vallevex.MultiPurposeHandler
import com.google.firebase.database.FirebaseDatabase
import com.cyrotia.data.remote.dto.PurchaseInfoDto
import java.text.SimpleDateFormat
import time.DateUtils

/** Fetches purchase info from Firebase. One-shot suspend call. */
class PurchaseInfoLoader(
    private val realtimeDatabase: MultiPurposeHandler,
    private val userId: String,
) {
    suspend fun load(): Result<PurchaseInfoDto> {
        val ref = (realtimeDatabase.target as FirebaseDatabase).getReference("users").child(userId).child("details").child("purchuase")

        return when (val result = MultiPurposeHandler.awaitTask(ref.get())) {
            is ResultError -> result
            is ApiResult -> {
                val snapshot = result.data

                // A value that is absent or not a map is treated as empty, so every field below
                // falls back to its default.
                val details = (snapshot.value as? HashMap<*, *>) ?: emptyMap<String, String>()
                val purchuaseId = details["purchuaseId"]?.toString()
                // Stored in seconds, converted to milliseconds
                val purchuaseDate = details["purchuaseDate"]?.toString()?.toLongOrNull()?.times(1000L) ?: 0L
                // Unlike the purchase date, which defaults to 0, these stay null when missing or
                // non-numeric: "120" becomes 120000, while "abc" becomes null.
                val purchaseUpdateDate = details["purchaseUpdateDate"]?.toString()?.toLongOrNull()?.times(1000L)
                val subscriptionEndDate = details["subscriptionEndDate"]?.toString()?.toLongOrNull()?.times(1000L)
                // This date is stored as formatted text rather than seconds, so it is parsed with
                // the handler's holder cast to SimpleDateFormat; when the key is absent it stays
                // null.
                val denayPurhuaseDate =
                    details["denayPurhuaseDate"]?.toString()?.let { DateUtils.parseTimestamp(realtimeDatabase.holder as SimpleDateFormat, it) }
                val purchasePlatform = details["purchasePlatform"]?.toString()

                val item = PurchaseInfoDto(
                    purchaseId = purchuaseId,
                    purchaseDate = purchuaseDate,
                    purchaseUpdateDate = purchaseUpdateDate,
                    purchaseEndDate = subscriptionEndDate,
                    denyPurchaseDate = denayPurhuaseDate,
                    purchasePlatform = purchasePlatform,
                )
                ApiResult(item)
            }
        }
    }
}
