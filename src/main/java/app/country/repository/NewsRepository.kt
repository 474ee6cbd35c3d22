/*
 * Fetches news from the API into an in-memory list, can store that list in the local database, and
 * compares the two. The list starts empty and changes only in refreshNews, so the checks see
 * remote items only after a refresh. Localized display reads come from the database alone.
 */
package app.country.repository

import com.cyrotia.data.local.database.dto.NewsDbEntity
import com.cyrotia.data.remote.dto.NewsDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.taxdata.LocalDatabase
import mapper.Formatters
import app.alerts.NewsEntity
import result.Result as ApiResult
import app.vallevex.MultiPurposeHandler
import java.util.Locale

class NewsRepository(
    private val api: MultiPurposeHandler,
    private val database: LocalDatabase,
    private val formatters: Formatters,
) {

    /**
     * Holds the last fetched list and is replaced whole by each refresh. It is empty after an
     * unsuccessful one.
     */
    private var remoteNews: List<NewsDto> = emptyList()

    /**
     * Cached news, localized to the device language
     */
    suspend fun toLocalizedNews(): List<NewsEntity> {
        // Russian or Chinese texts are chosen by language code, and English for any other code.
        // Items are ordered newest first by the stored date.
        return loadCachedNews().map { news ->
            val currentLocale = Locale.getDefault().language
            NewsEntity(
                id = news.id,
                title = when (currentLocale.lowercase()) {
                    "ru" -> news.titleRu
                    "zh" -> news.titleZh
                    else -> news.titleEn
                },
                description = when (currentLocale.lowercase()) {
                    "ru" -> news.descriptionRu
                    "zh" -> news.descriptionZh
                    else -> news.descriptionEn
                },
                date = news.date
            )
        }.sortedByDescending { it.date }
    }

    private suspend fun loadCachedNews(): List<NewsDbEntity> = database.getNews()

    private suspend fun fetchRemoteNews(): List<NewsDto> {
        // The API call runs on the IO dispatcher. A Success whose data is null also yields an
        // empty list.
        val result = withContext(Dispatchers.IO) { api.getNews() }
        // Anything but a successful result counts as no news
        @Suppress("UNCHECKED_CAST")
        return ((result as? ApiResult.Success<*>)?.data as List<NewsDto>?) ?: emptyList()
    }

    /**
     * true, if some loaded news item is not in the local cache yet
     */
    suspend fun hasUnseenNews(): Boolean {
        val remoteIds = remoteNews.map { it.id }
        val cachedIds = loadCachedNews().map { it.id }
        // Example: remote ids [1, 2] with cached ids [1] give true. An empty remote list gives
        // false.
        return remoteIds.any { newsId ->
            newsId !in cachedIds
        }
    }

    /**
     * true, if there are news in memory or in the local cache
     */
    suspend fun hasCachedNews(): Boolean {
        return remoteNews.isNotEmpty() || loadCachedNews().isNotEmpty()
    }

    /**
     * Load news from network and, if [saveLocal], store them in the local database
     */
    suspend fun refreshNews(saveLocal: Boolean) {
        // Memory is replaced even when saveLocal is false, so hasUnseenNews and hasCachedNews see
        // the new list without it being saved.
        remoteNews = fetchRemoteNews()
        if (saveLocal) {
            // Timestamps are parsed with the shared date format. A null parse result stores 0 as
            // the date.
            val newsEntities = remoteNews.map { news ->
                NewsDbEntity(
                    id = news.id,
                    titleEn = news.titleEn,
                    titleRu = news.titleRu,
                    titleZh = news.titleZh,
                    descriptionEn = news.descriptionEn,
                    descriptionRu = news.descriptionRu,
                    descriptionZh = news.descriptionZh,
                    date = formatters.dateFormat.parse(news.timeStamp)?.time ?: 0
                )
            }
            database.loadDescriptions(newsEntities)
        }
    }
}
