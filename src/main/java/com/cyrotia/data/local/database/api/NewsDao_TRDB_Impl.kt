/*
 * Reads and writes the news table through Room's connection API. getNews runs a read-only query
 * and turns each row into a NewsDbEntity. loadDescriptions writes a whole list through the insert
 * adapter inside a write transaction.
 */
package com.cyrotia.data.local.database.api

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.taxdata.EntityInsertAdapter
import app.taxdata.LocalDatabase
import com.cyrotia.data.local.database.dto.NewsDbEntity

class NewsDao_TRDB_Impl(private val db: RoomDatabase) : LocalDatabase {
    override val newsInsertAdapter = EntityInsertAdapter(3)

    /**
     * The flags to performSuspending mean read-only with no transaction.
     */
    override suspend fun getNews(): List<NewsDbEntity> = performSuspending(db, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM news")
        try {
            // Column positions are looked up by name once, before stepping, so a missing column
            // throws before any row is read.
            val id = getColumnIndexOrThrow(statement, "id")
            val titleEn = getColumnIndexOrThrow(statement, "title_en")
            val titleRu = getColumnIndexOrThrow(statement, "title_ru")
            val titleZh = getColumnIndexOrThrow(statement, "title_zh")
            val descriptionEn = getColumnIndexOrThrow(statement, "description_en")
            val descriptionRu = getColumnIndexOrThrow(statement, "description_ru")
            val descriptionZh = getColumnIndexOrThrow(statement, "description_zh")
            val date = getColumnIndexOrThrow(statement, "date")
            val result = mutableListOf<NewsDbEntity>()
            // step moves to the next row and returns false after the last one, so an empty table
            // gives an empty list.
            while (statement.step()) {
                // Arguments follow the entity's constructor order: id, three titles, three
                // descriptions, then the date read as a Long.
                result += NewsDbEntity(
                    statement.getText(id),
                    statement.getText(titleEn),
                    statement.getText(titleRu),
                    statement.getText(titleZh),
                    statement.getText(descriptionEn),
                    statement.getText(descriptionRu),
                    statement.getText(descriptionZh),
                    statement.getLong(date),
                )
            }
            result
        } finally {
            // Running in finally releases the statement even when a column lookup or a read
            // throws.
            statement.close()
        }
    }

    override suspend fun loadDescriptions(news: List<NewsDbEntity>) {
        // Runs in a transaction that is not read-only, so a failure partway through the list rolls
        // back the rows already inserted.
        performSuspending(db, false, true) { newsInsertAdapter.insert(it, news) }
    }
}
