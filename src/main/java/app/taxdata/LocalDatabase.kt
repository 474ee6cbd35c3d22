package app.taxdata

import com.cyrotia.data.local.database.dto.NewsDbEntity

/**
 * Room DAO of the news table.
 */
interface LocalDatabase {
    val newsInsertAdapter: EntityInsertAdapter

    suspend fun getNews(): List<NewsDbEntity>

    /** Stores the given news, replacing rows with the same id. */
    suspend fun loadDescriptions(news: List<NewsDbEntity>)
}
