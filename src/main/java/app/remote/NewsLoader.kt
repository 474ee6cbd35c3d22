/*
 * Reads every child of the newsAndroid node once and turns each into a NewsDto with Russian,
 * English and Chinese titles and descriptions plus a date string. A ResultError from the await is
 * passed through unchanged; on success the mapped list is wrapped in a new ApiResult.
 */
package app.remote

import app.result.ApiResult
import app.result.Result
import app.result.ResultError
import app.vallevex.MultiPurposeHandler
import com.google.firebase.database.FirebaseDatabase
import com.cyrotia.data.remote.dto.NewsDto

/** Loads all news entries from Firebase. One-shot [load] call. */
class NewsLoader(
    private val realtimeDatabase: MultiPurposeHandler,
) {
    suspend fun load(): Result<List<NewsDto>> {
        val ref = (realtimeDatabase.target as FirebaseDatabase).getReference("newsAndroid")

        return when (val result = MultiPurposeHandler.awaitTask(ref.get())) {
            is ResultError -> result
            is ApiResult -> {
                val snapshot = result.data

                val items = snapshot.children.map { item ->
                    val id = item.key
                    // Each child must hold a map; any other value makes the cast throw instead of
                    // returning a ResultError.
                    val valueMap = item.value as HashMap<*,*>

                    // A missing language block becomes an empty map, so its fields read as null
                    // and toString turns them into the text "null".
                    val newsRu = (valueMap["ru"] as HashMap<*,*>?) ?: emptyMap<String,String>()
                    val newsEn = (valueMap["en"] as HashMap<*,*>?) ?: emptyMap<String,String>()
                    val newsZh = (valueMap["zh"] as HashMap<*,*>?) ?: emptyMap<String,String>()
                    // Stored text holds a literal backslash followed by n; replace turns each pair
                    // into a real line break, so "A\nB" becomes two lines.
                    NewsDto(
                        id = id.toString(),
                        titleRu = newsRu["title"].toString().replace("\\n", "\n"),
                        titleEn = newsEn["title"].toString().replace("\\n", "\n"),
                        titleZh = newsZh["title"].toString().replace("\\n", "\n"),
                        descriptionRu = newsRu["description"].toString().replace("\\n", "\n"),
                        descriptionEn = newsEn["description"].toString().replace("\\n", "\n"),
                        descriptionZh = newsZh["description"].toString().replace("\\n", "\n"),
                        timeStamp = valueMap["dateString"].toString(),
                    )
                }

                ApiResult(items)
            }
        }
    }
}
