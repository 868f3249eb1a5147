/*
 * Drives the enquiry upload through the app's own sync. submitEnquiry queues a row in
 * create_enquiry, synchronizeWithScope(ENQUIRIES) uploads it, and the same sync brings it back as
 * a row in enquiry. Results are read from the server store and from raw SQL on the app database.
 */
package app.enquiry

import android.net.Uri
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.persistence.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.SyncController
import testing.appSingleton
import testing.logIn
import testing.count
import testing.text
import java.io.File
import java.util.UUID
import support.AppTest

/**
 * B2: a queued enquiry goes out through the uploader (EnquiryUploadTask in the sync) and
 * comes back by the same sync; SyncTask's rules for a 4xx rejection and a retryable failure.
 */
@RunWith(RobolectricTestRunner::class)
class EnquiryUploadTest : AppTest() {
    companion object {
        /**
         * Fixed ids known to the test server's data. flat is the contract sent with every enquiry,
         * and general is a category the server accepts.
         */
        private val flat = UUID.fromString("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee")
        private val general = UUID.fromString("74ffb706-5ced-596c-b9be-88903d7f90b8")
    }

    private val db: AppDatabase by lazy { appSingleton("appDatabase") }
    private val sync: SyncController by lazy { appSingleton("syncManagerImpl") }
    private val enquiries: EnquiryRepository2 by lazy { appSingleton("enquiryRepositoryImpl") }

    @Before
    fun login() {
        logIn()
    }

    private fun queueAndSync(subject: String, category: UUID, attachments: List<LocalFile> = emptyList()) {
        enquiries.submitEnquiry(subject, "Bitte melden.", flat, category, null, null, null, attachments).blockingAwait()
        // runCatching lets the test go on when the sync fails on a rejected upload, and then check
        // the queued row's status instead.
        runCatching { sync.synchronizeWithScope(SyncController.SyncScope.ENQUIRIES).blockingAwait() }
    }

    /**
     * Reads the upload status of the queued row with the given subject.
     */
    private fun queuedStatus(subject: String) = db.text("SELECT uploadStatus FROM create_enquiry WHERE subject = ?", subject)

    @Test
    fun queuedEnquiryReachesServerAndReturnsBySync() {
        queueAndSync("Fenster klemmt", general)

        assertEquals(1, server.store().all("enquiries").count { it["subject"] == "Fenster klemmt" })
        assertEquals(1, db.count("SELECT COUNT(*) FROM enquiry WHERE subject = ?", "Fenster klemmt"))
        // Once an enquiry has been uploaded, no row is left in the queue.
        assertEquals(0, db.count("SELECT COUNT(*) FROM create_enquiry"))
    }

    @Test
    fun rejectedUploadIsMarkedErrorAndRetryableFailureIsScheduled() {
        // A random category is unknown to the server, which rejects it with a 4xx, so the queued
        // row must be marked ERROR.
        queueAndSync("Unbekannt", UUID.randomUUID())
        assertEquals("ERROR", queuedStatus("Unbekannt"))

        // A failure that is no HTTP 4xx (here the photo file can't be read) is retried later.
        val gone = LocalFile(UUID.randomUUID(), Uri.fromFile(File("/nonexistent/foto.jpg")), "foto.jpg", "image/jpeg", 10)
        queueAndSync("Später", general, listOf(gone))
        // SCHEDULED means the row stays queued for a later sync instead of being marked ERROR.
        assertEquals("SCHEDULED", queuedStatus("Später"))
    }
}
