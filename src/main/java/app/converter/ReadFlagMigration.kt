package app.converter

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.enquiry.EnquiryRepositoryImpl
import app.event.dao.EventRepositoryImpl
import app.news.NewsReadRepositoryImpl
import app.sync6.UploaderJobRepository
import dagger.Lazy

/**
 * Rebuilds the enquiry, event and news tables with an unread flag in place of the `read` column,
 * stores the ids of already read entries in shared preferences and clears the uploader job ids.
 */
class ReadFlagMigration(
    private val sharedPreferences: Lazy<SharedPreferences>,
    private val uploaderJobRepository: Lazy<UploaderJobRepository>,
) : Migration(14, 15) {

    /**
     * Migrates old data to shared preferences for instances of the respective new repository store types
     *
     * @param db The database.
     * @param key key for shared preferences
     * @param query select query, should always be `SELECT <primaryKeyValue> FROM <table> WHERE <readCondition>`
     */
    @SuppressLint("ApplySharedPref")
    private fun storeQueryIdsInPrefs(
        db: SupportSQLiteDatabase,
        key: String,
        query: String
    ) {
        // A set, so duplicate ids returned by the query are stored once.
        val ids = mutableSetOf<String>()
        // The first column of each row is read as a string, so the query must select the id as its
        // only or first column.
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0))
            }
        }
        // A set is written even when it is empty, so the key always exists after this migration.
        val editor = sharedPreferences.get().edit()
        editor.putStringSet(key, ids)
        // commit writes synchronously, so the ids are stored once the migration returns
        editor.commit()
    }

    @SuppressLint("VisibleForTests")
    override fun migrate(database: SupportSQLiteDatabase) {

        // The rebuilt tables drop `read`; the new flag is its inverse, so read = 1 gives 0 and any
        // other value, including null, gives 1.
        database.rebuildTable(
            createSql = """CREATE TABLE enquiry (id TEXT NOT NULL PRIMARY KEY, erpNumber TEXT DEFAULT NULL, 
subject TEXT DEFAULT NULL, message TEXT DEFAULT NULL, stateId TEXT NOT NULL, 
date INTEGER NOT NULL, attachments TEXT DEFAULT NULL, replies TEXT DEFAULT NULL, 
category TEXT NOT NULL, type TEXT DEFAULT NULL, contractId TEXT DEFAULT NULL, 
updated INTEGER NOT NULL DEFAULT 0)""",
            tableName = "enquiry",
            columns = setOf(
                "id", "erpNumber", "subject", "message", "stateId", "date", "attachments",
                "replies", "category", "type", "contractId"
            ),
            overrideColumns = mapOf("updated" to "CASE WHEN read = 1 THEN 0 ELSE 1 END")
        )

        // The backticks around `end` in the DDL are needed because it is an SQL keyword.
        database.rebuildTable(
            createSql = """CREATE TABLE event (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, 
description TEXT NOT NULL, start INTEGER NOT NULL, `end` INTEGER NOT NULL, 
picture TEXT DEFAULT NULL, isNew INTEGER NOT NULL DEFAULT 0, 
participating INTEGER NOT NULL DEFAULT 0)""",
            tableName = "event",
            columns = setOf(
                "id", "title", "description", "start", "end", "picture", "participating"
            ),
            overrideColumns = mapOf("isNew" to "CASE WHEN read = 1 THEN 0 ELSE 1 END")
        )

        // News has no participating column, so only the copied fields and isNew are carried over.
        database.rebuildTable(
            createSql = """CREATE TABLE news (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, 
content TEXT NOT NULL, publishedAt INTEGER NOT NULL, 
validUntil INTEGER DEFAULT NULL, picture TEXT DEFAULT NULL, 
isNew INTEGER NOT NULL DEFAULT 0)""",
            tableName = "news",
            columns = setOf("id", "title", "content", "publishedAt", "validUntil", "picture"),
            overrideColumns = mapOf("isNew" to "CASE WHEN read = 1 THEN 0 ELSE 1 END")
        )

        // These reads must follow the rebuilds because they query the new columns; updated = 0 or
        // isNew = 0 marks a row that was read.
        storeQueryIdsInPrefs(
            db = database,
            key = EnquiryRepositoryImpl.preferenceKey,
            query = "SELECT id FROM enquiry WHERE updated = 0"
        )

        storeQueryIdsInPrefs(
            db = database,
            key = EventRepositoryImpl.key,
            query = "SELECT id FROM event WHERE isNew = 0"
        )

        storeQueryIdsInPrefs(
            db = database,
            key = NewsReadRepositoryImpl.PREFERENCE_KEY,
            query = "SELECT id FROM news WHERE isNew = 0"
        )

        // Runs last, after all tables and preferences are migrated.
        uploaderJobRepository.get().clearIds()
    }
}
