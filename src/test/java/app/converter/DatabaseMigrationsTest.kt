/*
 * Builds a bare version-16 database by hand, runs some enquiry migrations on it, and checks that a
 * row survives with its values under the new column names. The open helper's callbacks do nothing,
 * so the tables exist only as the test's CREATE statements define them.
 */
package app.converter

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The upgrades that rebuild the enquiry table keep its rows and their columns. */
@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationsTest {

    @Test
    fun enquiriesKeepTheirNumberAndAuthorThroughTheUpgrades() {
        // Callback(16) opens the database at version 16. Its onCreate and onUpgrade are empty, so
        // the helper adds no tables and runs no upgrade of its own.
        val db = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .callback(object : SupportSQLiteOpenHelper.Callback(16) {
                    override fun onCreate(db: SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        ).writableDatabase
        // The tables as version 16 has them.
        db.execSQL("""CREATE TABLE enquiry (id TEXT NOT NULL PRIMARY KEY, erpNumber TEXT DEFAULT NULL,
            subject TEXT DEFAULT NULL, message TEXT DEFAULT NULL, stateId TEXT NOT NULL, date INTEGER NOT NULL,
            attachments TEXT DEFAULT NULL, replies TEXT DEFAULT NULL, category TEXT NOT NULL, type TEXT DEFAULT NULL,
            contractId TEXT DEFAULT NULL, read INTEGER NOT NULL DEFAULT 0)""")
        db.execSQL("""CREATE TABLE contact (id TEXT NOT NULL PRIMARY KEY, category TEXT NOT NULL, firstName TEXT,
            lastName TEXT NOT NULL, street1 TEXT, street2 TEXT, street3 TEXT, postalCode TEXT, city TEXT, phone TEXT,
            email TEXT, note TEXT, picture TEXT)""")
        // Only the NOT NULL columns and erpNumber are filled. 'A-7' is the value expected later
        // under displayNumber.
        db.execSQL("INSERT INTO enquiry (id, erpNumber, stateId, date, category, read) VALUES ('e1', 'A-7', 'open', 1, 'Schaden', 1)")

        MIGRATION_16_17.migrate(db)
        MIGRATION_17_18.migrate(db)
        // The externalAuthor column exists only after the earlier migrations have run. It is
        // filled between them, so that MIGRATION_28_29 has a value to carry over when it rebuilds
        // the table.
        db.execSQL("UPDATE enquiry SET externalAuthor = 'Hausmeister'")
        // Only these three migrations run, in this order. The steps from 18 to 28 are not applied.
        MIGRATION_28_29.migrate(db)

        db.query("SELECT displayNumber, externalAuthor, updated FROM enquiry WHERE id = 'e1'").use {
            it.moveToFirst()
            // updated is expected to come out as "0" for a row that existed before the rebuild;
            // getString returns an integer 0 as "0".
            assertEquals(listOf("A-7", "Hausmeister", "0"), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
    }
}
