/*
 * Runs the enquiry form on top of EnquiryFormViewModel. User actions are passed to the view model,
 * and its Async state fields drive one-shot callbacks for pickers, permission requests, errors and
 * navigation. invalidate redraws the whole form from state and is also posted after each text
 * change. Attachment import is a round trip: the view model offers chooser intents and a camera
 * file, and the chooser result comes back here to be handed to the view model again.
 */
package de.miritra.brarator.enquiry.create

import android.Manifest
import android.os.Bundle
import android.text.InputFilter
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.attachment.NoAttachmentSourceException
import app.base.BaseDiscardDialogFragment
import app.base.CameraChooserContract
import app.base.openMainWithNavigation
import app.base.showSnackbar
import app.base.showStringResSnackbar
import app.binding.CodeEnquiryAttachmentBinding
import app.binding.EnquiryCreateBinding
import app.home.HomeTab
import app.util.value
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.core.LocalFile
import enquiry.create.EnquiryCreateParams
import enquiry.create.EnquiryCreateState
import enquiry.create.EnquiryFormViewModel
import enquiry.create.EnquiryIssue
import enquiry.create.MaxAttachmentsException
import enquiry.create.MaxLengthException
import enquiry.create.SignalException
import enquiry.create.UnsupportedFileTypeException
import enquiry.create.ValidationIssuesException
import util.ImageUrls
import java.io.File
import java.util.UUID

/**
 * The enquiry form: the chosen categorization, subject, message and attachments; sends the
 * enquiry at once or, after a failed send, queues it for the upload.
 */
class EnquiryCreateFragment : BaseDiscardDialogFragment<EnquiryCreateBinding>(EnquiryCreateBinding::inflate), MavericksView {

    private val viewModel: EnquiryFormViewModel by fragmentViewModel()

    /**
     * Set just before the chooser is launched, so the lambda given to the chooser contract reads
     * the current file.
     */
    private var cameraFile: File? = null

    // The autofill text is put into the message only once, so the user's edits are kept.
    private var descriptionFilled = false

    /**
     * A camera result takes precedence: when it carries a camera file the picked URIs are ignored,
     * otherwise each returned URI is added as its own attachment.
     */
    private val chooserLauncher = registerForActivityResult(
        CameraChooserContract(R.string.action_select_attachment_source) { cameraFile }
    ) { result ->
        val file = result.cameraFile
        if (file != null) {
            viewModel.addCameraAttachment(file)
        } else {
            result.uris.forEach { viewModel.addUriAttachment(it) }
        }
    }

    /**
     * Whatever the grant result, the view model is asked to continue with the pending attachment.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.addPendingAttachment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnAddEnquiryAttachment.setOnClickListener { viewModel.showAttachmentOptions() }
        binding.actionSend.setOnClickListener { send(enqueue = false) }
        // Posting an invalidate per keystroke keeps the length counters in step with the text,
        // which the shown state does not hold.
        binding.enquirySubject.doAfterTextChanged { postInvalidate() }
        binding.enquiryMessage.doAfterTextChanged { postInvalidate() }

        // uniqueOnly delivers each Async value once, so returning to the fragment does not
        // relaunch the chooser or repeat a snackbar.
        viewModel.onAsync(EnquiryCreateState::attachmentToImport, uniqueOnly(), onFail = { error ->
            showAttachmentError(error)
        }) { (intents, file) ->
            cameraFile = file
            chooserLauncher.launch(intents)
        }

        viewModel.onAsync(EnquiryCreateState::importAttachment, uniqueOnly(), onFail = { error ->
            showAttachmentError(error)
        })

        // When the view model reports the permission as missing, the system request dialog is
        // shown.
        viewModel.onAsync(EnquiryCreateState::permissionDenied, uniqueOnly()) {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // Validation failures mark the empty fields, and any other failure opens the retry dialog.
        // On success the boolean decides whether the enquiries tab shows the sent message, and the
        // form closes either way.
        viewModel.onAsync(EnquiryCreateState::sendEnquiry, uniqueOnly(), onFail = { error ->
            if (error is ValidationIssuesException) {
                showIssues(error.issues)
            } else {
                showSendError()
            }
        }) { sent ->
            if (sent) {
                openMainWithNavigation(HomeTab.ENQUIRIES, R.string.success_enquiry_sent, close = true)
            } else {
                openMainWithNavigation(HomeTab.ENQUIRIES, close = true)
            }
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            binding.progress.isVisible = state.sendEnquiry is Loading
            // The send button stays disabled while a send runs, so a second tap cannot start
            // another one.
            binding.actionSend.isEnabled = state.sendEnquiry !is Loading

            // The category row is only updated once the category has loaded.
            state.category()?.let { category ->
                binding.ralriRa.text = category.label
                Glide.with(this).load(ImageUrls.iconUrl(requireContext(), category.icon)).into(binding.ralriRaIcon)
            }
            binding.enquiryType.showLabel(state.type()?.value?.label)
            binding.enquiryKind.showLabel(state.kind()?.value?.label)
            binding.enquiryReason.showLabel(state.reason()?.value?.label)
            binding.contractLabel.showLabel(state.contract())

            // subjectEnabled() is null until its Async succeeds, and null counts as disabled.
            val subjectEnabled = state.subjectEnabled() == true
            binding.enquirySubject.isVisible = subjectEnabled
            binding.subjectCounter.isVisible = subjectEnabled
            binding.enquirySubject.showCounter(binding.subjectCounter, state.subjectLength())
            binding.enquiryMessage.showCounter(binding.messageCounter, state.messageLength())

            // All four levels must have loaded before buildDescription is taken.
            val levelsLoaded = state.category is Success && state.type is Success && state.kind is Success && state.reason is Success
            if (!descriptionFilled && levelsLoaded && state.hasSelection) {
                // The flag is set even when the message was not empty, so later redraws never
                // overwrite the user's text.
                descriptionFilled = true
                if (binding.enquiryMessage.text.isNullOrEmpty()) {
                    binding.enquiryMessage.setText(state.buildDescription)
                }
            }

            val attachmentsEnabled = state.attachmentsEnabled() == true
            binding.btnAddEnquiryAttachment.isVisible = attachmentsEnabled
            binding.attachmentRequirements.isVisible = attachmentsEnabled
            state.attachmentFileExtensions()?.let { extensions ->
                binding.attachmentRequirements.text =
                    getString(R.string.enquiry_attachment_requirements, extensions.joinToString(", "))
            }
            binding.enquiryAttachments.isVisible = attachmentsEnabled && state.attachments.isNotEmpty()
            // The attachment rows are rebuilt from scratch on each redraw, so a removed file
            // disappears and the order follows state.attachments.
            binding.enquiryAttachments.removeAllViews()
            state.attachments.forEach { binding.enquiryAttachments.addView(createAttachmentView(it)) }
        }
    }

    /**
     * A message equal to the autofilled description counts as no input. A non-blank subject or any
     * attachment does count.
     */
    override fun hasUnsavedInput(): Boolean = withState(viewModel) { state ->
        !binding.enquirySubject.text.isNullOrBlank() ||
            (!binding.enquiryMessage.text.isNullOrBlank() && binding.enquiryMessage.text.toString() != state.buildDescription) ||
            state.attachments.isNotEmpty()
    }

    override fun resetUserInput() {
        binding.enquirySubject.text = null
        binding.enquiryMessage.text = null
    }

    /**
     * Null text is passed on as null; checking for empty fields is left to the view model, whose
     * ValidationIssuesException returns through sendEnquiry.
     */
    private fun send(enqueue: Boolean) {
        viewModel.sendEnquiry(
            binding.enquirySubject.text?.toString(),
            binding.enquiryMessage.text?.toString(),
            enqueue
        )
    }

    private fun createAttachmentView(file: LocalFile): View {
        val attachmentBinding = CodeEnquiryAttachmentBinding.inflate(LayoutInflater.from(requireContext()), binding.enquiryAttachments, false)
        attachmentBinding.attachmentFilename.text = file.name
        // Only image MIME types get a centre-cropped preview; other files show just their name.
        if (file.mimeType.startsWith("image/")) {
            Glide.with(this).load(file.file).centerCrop().into(attachmentBinding.attachmentPreview)
            attachmentBinding.attachmentPreview.visibility = View.VISIBLE
        } else {
            attachmentBinding.attachmentPreview.visibility = View.GONE
        }
        attachmentBinding.attachmentRemove.setOnClickListener { viewModel.removeAttachment(file.id) }
        return attachmentBinding.root
    }

    private fun showIssues(issues: Set<EnquiryIssue>) {
        // Both checks run, so an enquiry missing both subject and message marks both fields.
        if (EnquiryIssue.SUBJECT_EMPTY in issues) {
            binding.enquirySubject.error = getString(R.string.error_enquiry_subject_empty)
        }
        if (EnquiryIssue.MESSAGE_EMPTY in issues) {
            binding.enquiryMessage.error = getString(R.string.error_enquiry_message_empty)
        }
    }

    private fun showAttachmentError(error: Throwable) {
        // Any unlisted error falls back to the storage message. The count limit is inserted as it
        // is, while the size limit is turned into a short readable size, for example 10485760
        // bytes as about 10 MB.
        when (error) {
            is NoAttachmentSourceException -> showStringResSnackbar(R.string.error_no_attachment_source)
            is UnsupportedFileTypeException -> showStringResSnackbar(R.string.error_attachment_type)
            is MaxAttachmentsException ->
                showSnackbar(getString(R.string.error_attachment_count, error.maximum))
            is MaxLengthException ->
                showSnackbar(getString(R.string.error_attachment_size, Formatter.formatShortFileSize(requireContext(), error.maximum.toLong())))
            is SignalException -> showStringResSnackbar(R.string.error_attachments_total_size)
            else -> showStringResSnackbar(R.string.error_storage)
        }
    }

    /**
     * A failed send can be tried again, or the enquiry is queued and sent by the upload later.
     */
    private fun showSendError() {
        // Cancel leaves the form as it is, with nothing sent or queued.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_enquiry_create)
            .setMessage(R.string.error_enquiry_send)
            .setPositiveButton(R.string.action_retry_send) { _, _ -> send(enqueue = false) }
            .setNeutralButton(R.string.action_send_later) { _, _ -> send(enqueue = true) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * A null label hides the row instead of showing empty text.
     */
    private fun TextView.showLabel(label: String?) {
        isVisible = label != null
        text = label
    }

    /**
     * Does nothing until a maximum is known. The check for an existing LengthFilter keeps repeated
     * redraws from stacking filters. For a 12-character text limited to 80, the counter is filled
     * with 12 and 80.
     */
    private fun EditText.showCounter(counter: TextView, maxLength: Int?) {
        if (maxLength == null) return
        if (filters.none { it is InputFilter.LengthFilter }) {
            filters = filters + InputFilter.LengthFilter(maxLength)
        }
        counter.text = getString(R.string.pattern_text_counter, text?.length ?: 0, maxLength)
    }

    companion object {
        /**
         * typeId, kindId and reasonId may be null; all five ids go into EnquiryCreateParams as the
         * Mavericks arguments.
         */
        fun newInstance(contractId: UUID, categoryId: UUID, typeId: UUID?, kindId: UUID?, reasonId: UUID?) =
            EnquiryCreateFragment().apply {
                arguments = EnquiryCreateParams(contractId, categoryId, typeId, kindId, reasonId).asMavericksArgs()
            }
    }
}
