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

                // One entry per child, in the order the snapshot yields them.
                val items = snapshot.children.map { item ->
                    val id = item.key
                    // A child whose value is not a map throws here and fails the whole load
                    // instead of returning a ResultError.
                    val valueMap = item.value as HashMap<*,*>

                    // A missing language gives an empty map. Its fields then read as the text
                    // "null", because toString is called on null.
                    val newsRu = (valueMap["ru"] as HashMap<*,*>?) ?: emptyMap<String,String>()
                    val newsEn = (valueMap["en"] as HashMap<*,*>?) ?: emptyMap<String,String>()
                    val newsZh = (valueMap["zh"] as HashMap<*,*>?) ?: emptyMap<String,String>()
                    NewsDto(
                        id = id.toString(),
                        ruTitle = newsRu["title"].toString().replace("\\n", "\n"),
                        enTitle = newsEn["title"].toString().replace("\\n", "\n"),
                        zhTitle = newsZh["title"].toString().replace("\\n", "\n"),
                        ruDesc = newsRu["description"].toString().replace("\\n", "\n"),
                        enDesc = newsEn["description"].toString().replace("\\n", "\n"),
                        zhDesc = newsZh["description"].toString().replace("\\n", "\n"),
                        date = valueMap["dateString"].toString(),
                    )
                }

                ApiResult(items)
            }
        }
    }
}
