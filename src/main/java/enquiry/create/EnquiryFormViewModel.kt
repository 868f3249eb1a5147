/*
 * Backs an enquiry form. On creation it fills EnquiryCreateState with the chosen category, type,
 * kind, reason, a contract label and the form limits. Attachments come from a camera capture or a
 * picked Uri. showAttachmentOptions builds the chooser intents first, and the add methods then
 * import the file within a size budget and append it to state. attachmentsTotalSize must change
 * whenever the attachment list changes. sendEnquiry validates the text, then creates or enqueues
 * the enquiry, and onCleared deletes the imported files unless the enquiry was enqueued.
 */
package enquiry.create

import android.net.Uri
import app.config.ConfigRepository
import app.contract.dao.ContractRepository
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.attachment.NoAttachmentSourceException
import app.enquiry.EnquiryRepository2
import ralrira.RalriRaRepository
import app.enquiry.database.EnquiryReasonRepository
import app.enquiry.kind.EnquiryKindRepository
import app.enquiry.type.EnquiryTypeRepository
import app.base.WrappedRuntimeException
import app.permission.PermissionException
import app.util.ImageCaptureUtils
import app.util.LocalFileUtils
import app.util.LocalFileUtils.FileTooLargeException
import app.util.LocalFileUtils.UnsupportedTypeException
import app.util.PermissionChecker
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import de.miritra.brarator.core.LocalFile
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.UUID
import dagger.Lazy

/**
 * attachmentsMaxSize caps the summed size of all attachments, attachmentsMaxFileSize caps one file
 * and attachmentsMaxCount caps the number of files. The Lazy helpers are resolved only when get()
 * is first called.
 */
class EnquiryFormViewModel(
    state: EnquiryCreateState,
    contractRepository: ContractRepository,
    categoryRepository: RalriRaRepository,
    typeRepository: EnquiryTypeRepository,
    kindRepository: EnquiryKindRepository,
    reasonRepository: EnquiryReasonRepository,
    private val enquiryRepository: EnquiryRepository2,
    private val configRepository: ConfigRepository,
    private val localFileUtils: Lazy<LocalFileUtils>,
    private val imageCaptureUtils: Lazy<ImageCaptureUtils>,
    private val permissionUtils: Lazy<PermissionChecker>,
    private val attachmentsMaxSize: Int,
    private val attachmentsMaxFileSize: Int,
    private val attachmentsMaxCount: Int,
) : BaseMvRxViewModel<EnquiryCreateState>(state) {

    /**
     * Running byte total of the attached files, kept outside state. It starts from any attachments
     * already in the initial state, and only addAttachment and removeAttachment change it.
     */
    private var attachmentsTotalSize =
        state.attachments.sumOf { file -> file.size }

    init {
        categoryRepository.findCategory(state.categoryId)
            .execute { copy(category = it) }

        typeRepository.findOptionalById(state.typeId)
            .execute { copy(type = it) }

        kindRepository.findKind(state.kindId)
            .execute { copy(kind = it) }

        reasonRepository.findById(state.reasonId)
            .execute { copy(reason = it) }

        // Label is "number - type" when the contract has a type, else just the number; e.g. number
        // "123" with type "Gas" gives "123 - Gas".
        contractRepository.getContract(state.contractId)
            .map { it.type?.let { type -> "${it.number} - $type" } ?: it.number }
            .execute { copy(contract = it) }

        configRepository.subjectMaxLength()
            .execute { copy(subjectLength = it) }

        configRepository.observeEnquirySubject()
            .execute { copy(subjectEnabled = it) }

        configRepository.messageMaxLength()
            .execute { copy(messageLength = it) }

        configRepository.isAttachmentsEnabled()
            .execute { copy(attachmentsEnabled = it) }

        configRepository.attachmentFileExtensions()
            .execute { copy(attachmentFileExtensions = it) }

    }

    fun showAttachmentOptions() {
        // state is a snapshot taken before Loading is set, so the count check below sees the
        // attachments as they were when the call started.
        withState { state ->
            // Mark the attachment options as loading
            setState { copy(attachmentToImport = Loading()) }

            if (state.attachments.size < attachmentsMaxCount) {
                // Ask for attaching an File from File manager
                val intents = localFileUtils.get()
                    .getPickerIntents(*configRepository.loadEnquiryAttachmentMimeTypes().blockingFirst().toTypedArray())
                    .toMutableList()

                // Find out if a camera app is available
                var createdFile: File? = null
                // The created file travels with the intents in the Success pair, so the caller can
                // pass it to addCameraAttachment after the capture.
                if (imageCaptureUtils.get().isCameraAvailable) {
                    // Show the option to attach an captured image from the camera app
                    createdFile = localFileUtils.get().createCameraFile()
                        ?: run {
                            // Failed to create a file
                            setState {
                                copy(attachmentToImport = Fail(WrappedRuntimeException()))
                            }
                            // Leaves attachmentToImport as Fail and offers no picker intents at
                            // all.
                            return@withState
                        }
                    // Inserted at index 0 so camera options come before the file-picker intents.
                    intents.addAll(0, localFileUtils.get().getCameraIntents(createdFile))
                }

                if (intents.isNotEmpty()) {
                    setState {
                        copy(
                            attachmentToImport = Success(Pair(intents, createdFile))
                        )
                    }
                } else {
                    // No intents found
                    setState { copy(attachmentToImport = Fail(NoAttachmentSourceException())) }
                }
            } else {
                // Max attachments reached
                setState { copy(attachmentToImport = Fail(MaxAttachmentsException(attachmentsMaxCount))) }
            }
        }
    }

    fun addCameraAttachment(cameraFile: File) {
        // The import limit is the smaller of the remaining total budget and the per-file cap; e.g.
        // budget 10 MB, 8 MB used, cap 5 MB gives attachMax 2 MB, which is below 5 MB, so 2 MB is
        // used.
        val attachMax = attachmentsMaxSize - attachmentsTotalSize
        val maxSize = if (attachMax < attachmentsMaxFileSize) {
            attachMax
        } else {
            attachmentsMaxFileSize.toLong()
        }

        Completable.fromAction {
            val file = localFileUtils.get().importCameraFile(
                file = cameraFile,
                maxFileSize = maxSize
            )
            // Runs only after a successful import, so a failed import never changes the total or
            // the list.
            addAttachment(file)
        }.onErrorResumeNext { throwable ->
            val exception = if (throwable is FileTooLargeException) {
                // A file over the per-file cap gets MaxLengthException. A file under the cap was
                // rejected only because the remaining total budget was smaller, e.g. a 3 MB file
                // with 2 MB left, and gets SignalException.
                if (throwable.size > attachmentsMaxFileSize) {
                    MaxLengthException(attachmentsMaxFileSize)
                } else {
                    SignalException()
                }
            } else {
                WrappedRuntimeException(throwable)
            }

            Completable.error(exception)
        }.execute { copy(importAttachment = it) }
    }

    fun addUriAttachment(attachmentUri: Uri) {
        val attachMax = attachmentsMaxSize - attachmentsTotalSize
        val maxSize = if (attachMax < attachmentsMaxFileSize) {
            attachMax
        } else {
            attachmentsMaxFileSize.toLong()
        }

        configRepository.loadEnquiryAttachmentMimeTypes()
            .firstOrError()
            .flatMapCompletable { mimeTypes ->
                Completable.fromAction {
                    val file = localFileUtils.get().importUri(
                        uri = attachmentUri,
                        allowedTypes = mimeTypes,
                        maxFileSize = maxSize
                    )
                    addAttachment(file)
                    // The uri is imported, nothing is pending anymore
                    setState { copy(pendingUri = null) }
                }
            }.onErrorResumeNext { throwable ->
                // Map all possible exceptions to the UI error consumer
                val error = when (throwable) {
                    is UnsupportedTypeException -> UnsupportedFileTypeException()
                    is PermissionException -> {
                        // Only an explicit false starts the permission flow; true or a null result
                        // falls through to a wrapped error.
                        if (permissionUtils.get().checkReadExternalStorage() == false) {
                            // Save it to retry after permission is granted
                            setState { copy(pendingUri = attachmentUri, permissionDenied = Loading()) }

                            // Ask for permission
                            setState { copy(permissionDenied = Success(Unit)) }

                            // Never publish any error to user interface
                            return@onErrorResumeNext Completable.complete()
                        } else {
                            WrappedRuntimeException(throwable)
                        }
                    }
                    is FileTooLargeException -> {
                        if (throwable.size > attachmentsMaxFileSize) {
                            MaxLengthException(attachmentsMaxFileSize)
                        } else {
                            SignalException()
                        }
                    }
                    else -> WrappedRuntimeException(throwable)
                }

                Completable.error(error)
            }.execute { copy(importAttachment = it) }
    }

    /**
     * Reads the final state after the parent clean-up.
     */
    override fun onCleared() {
        withState { state ->
            super.onCleared()
            // Attachments of an enquiry that was only enqueued are still needed
            if (state.sendEnquiry() != false) {
                state.attachments.forEach { attachedFile ->
                    localFileUtils.get().deleteFile(attachedFile)
                }
            }
        }
    }

    fun sendEnquiry(
        subject: String?,
        message: String?,
        enqueue: Boolean = false
    ) {
        withState { state ->
            // Validate
            val issues = mutableSetOf<EnquiryIssue>()

            // The subject is required only when subjectEnabled has loaded as true; while it is
            // still null, a blank subject passes.
            if (subject.isNullOrBlank() && state.subjectEnabled() == true) {
                issues += EnquiryIssue.SUBJECT_EMPTY
            }
            if (message.isNullOrBlank()) {
                issues += EnquiryIssue.MESSAGE_EMPTY
            }

            // The Boolean marks the path taken: true for a direct create, false for an enqueue.
            // onCleared uses it to decide whether to delete files.
            val result = if (issues.isEmpty()) {
                if (enqueue) {
                    enquiryRepository.submitEnquiry(
                        subject, message, state.contractId, state.categoryId, state.typeId, state.kindId,
                        state.reasonId, state.attachments
                    ).toSingleDefault(false)
                } else {
                    enquiryRepository.createEnquiry(
                        subject, message, state.contractId, state.categoryId, state.typeId, state.kindId,
                        state.reasonId, state.attachments
                    ).toSingleDefault(true)
                }
            } else {
                // Every issue found goes into one exception, so an empty subject and an empty
                // message are both reported together.
                Single.error<Boolean>(ValidationIssuesException(issues))
            }

            result.execute { copy(sendEnquiry = it) }
        }
    }

    fun addPendingAttachment() {
        // Retries the Uri saved by addUriAttachment's permission branch. pendingUri is cleared
        // only after a successful import, so a repeated failure keeps it.
        withState { state ->
            state.pendingUri?.let { uri ->
                if (permissionUtils.get().checkReadExternalStorage() == true) {
                    addUriAttachment(uri)
                } else {
                    // Permission is still not granted, so the import is failed and the Uri stays
                    // pending.
                    setState { copy(importAttachment = Fail(WrappedRuntimeException())) }
                }
            }
        }
    }

    fun removeAttachment(attachmentId: UUID) {
        withState { state ->
            val file = state.attachments.find { it.id == attachmentId } ?: return@withState

            // The total shrinks before the file is deleted, keeping the import budget in step with
            // the list.
            attachmentsTotalSize = attachmentsTotalSize - file.size

            localFileUtils.get().deleteFile(file)

            setState {
                copy(attachments = attachments - file)
            }
        }
    }

    private fun addAttachment(file: LocalFile) {
        // The total is raised together with the state list so later imports see the reduced
        // remaining budget.
        attachmentsTotalSize += file.size
        setState {
            copy(attachments = attachments + file)
        }
    }

    /**
     * The factory builds the view model through Hilt, using the Hilt-bound constructor
     * dependencies.
     */
    companion object : MavericksViewModelFactory<EnquiryFormViewModel, EnquiryCreateState>
    by HiltMavericksViewModelFactory(EnquiryFormViewModel::class.java)
}
