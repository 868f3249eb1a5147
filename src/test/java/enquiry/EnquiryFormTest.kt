/*
 * Exercises EnquiryFormViewModel directly: the checks and delivery in sendEnquiry, and the
 * attachment checks in addUriAttachment and showAttachmentOptions. openForm logs in, builds the
 * view model for a fixed contract and category, and waits until subjectEnabled succeeds, so every
 * test starts from a loaded form. Results are read from the view model's state with awaitState,
 * which waits for a state that matches the predicate. Attachments are files of a chosen size in
 * the cache directory, handed over as file URIs.
 */
package enquiry

import android.net.Uri
import android.webkit.MimeTypeMap
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import enquiry.create.EnquiryCreateState
import enquiry.create.EnquiryFormViewModel
import enquiry.create.EnquiryIssue
import enquiry.create.MaxAttachmentsException
import enquiry.create.MaxLengthException
import enquiry.create.UnsupportedFileTypeException
import enquiry.create.ValidationIssuesException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.appViewModel
import testing.awaitState
import testing.logIn
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import support.AppTest

/**
 * E4: the create form's checks and attachment limits, on the view model AppComponent
 * builds (its limits: 5 files, 10 MB a file); a valid enquiry reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class EnquiryFormTest : AppTest() {
    companion object {
        private val flat = UUID.fromString("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee")
        private val general = UUID.fromString("74ffb706-5ced-596c-b9be-88903d7f90b8")
    }

    private lateinit var viewModel: EnquiryFormViewModel

    @Before
    fun openForm() {
        logIn()
        viewModel = appViewModel(EnquiryFormViewModel::class.java, EnquiryCreateState(flat, general, null, null, null))
        awaitState(viewModel) { it.subjectEnabled is Success }
    }

    private fun file(name: String, size: Long): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // setLength gives the file its size without writing any content, so an 11 MB file costs no
        // writing.
        RandomAccessFile(file, "rw").use { it.setLength(size) }
        return Uri.fromFile(file)
    }

    private fun refused(uri: Uri, expected: Class<out Throwable>): Boolean {
        viewModel.addUriAttachment(uri)
        // Waits for a Fail of the expected class in importAttachment and then checks it again. A
        // Fail of another class keeps the wait going.
        return expected.isInstance((awaitState(viewModel) { expected.isInstance((it.importAttachment as? Fail)?.error) }.importAttachment as? Fail)?.error)
    }

    @Test
    fun blankSubjectAndMessageAreRefusedThenTheEnquiryIsSent() {
        viewModel.sendEnquiry(" ", null)
        // A one-space subject and a null message both count as empty, so one exception carries two
        // issues.
        val refused = (awaitState(viewModel) { it.sendEnquiry is Fail }.sendEnquiry as Fail).error
        assertEquals(setOf(EnquiryIssue.SUBJECT_EMPTY, EnquiryIssue.MESSAGE_EMPTY), (refused as ValidationIssuesException).issues)

        viewModel.sendEnquiry("Briefkasten", "Das Schloss klemmt.")
        // The Success holds true once the enquiry is sent, and calling the Async returns that
        // value.
        assertEquals(true, awaitState(viewModel) { it.sendEnquiry is Success }.sendEnquiry())
        assertEquals(1, server.store().all("enquiries").count { it["subject"] == "Briefkasten" })
    }

    @Test
    fun attachmentsOfAWrongTypeOverTheFileSizeOrOverTheCountAreRefused() {
        // The mappings let the pdf and txt extensions resolve to types for the file type check.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain")

        assertTrue(refused(file("notiz.txt", 10), UnsupportedFileTypeException::class.java))
        // 11 MB is just over the 10 MB limit for one file.
        assertTrue(refused(file("gross.pdf", 11L * 1024 * 1024), MaxLengthException::class.java))
        // Five small PDFs reach the five-file limit. Each one is waited for, so the count grows by
        // one per file.
        for (i in 1..5) {
            viewModel.addUriAttachment(file("beleg$i.pdf", 1000))
            assertEquals(i, awaitState(viewModel) { it.attachments.size == i }.attachments.size)
        }

        // With five files attached, opening the attachment options fails with
        // MaxAttachmentsException instead of offering a source.
        viewModel.showAttachmentOptions()
        assertTrue((awaitState(viewModel) { it.attachmentToImport is Fail }.attachmentToImport as Fail).error is MaxAttachmentsException)
    }
}
