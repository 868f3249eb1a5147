/*
 * Shows the details of one enquiry held in EnquiryViewModel state and reacts to its async results.
 * Mavericks calls invalidate on state changes; it fills the header, meta line, message, contract
 * line, attachment rows and reply rows once both the enquiry and the profile are Success, and
 * swaps the scroll view for a progress container while a send is loading. onViewCreated creates
 * the date and time formats and subscribes to the send, attachment download and storage permission
 * results. Tapping an attachment asks the view model to download it, and a granted-or-denied
 * permission answer restarts download observation.
 */
package de.miritra.brarator.enquiry.detail

import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.network.HttpError
import app.network.HttpErrorWrapper
import app.enquiry.AttachmentItem
import app.base.openMainWithNavigation
import app.base.requestStoragePermission
import app.base.showDownloadState
import app.base.showStringResSnackbar
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.CodeEnquiryAttachmentBinding
import app.binding.CodeEnquiryReplyBinding
import app.binding.EnquiryDetailBinding
import com.bumptech.glide.Glide
import de.miritra.brarator.enquiry.EnquiryDetails
import de.miritra.brarator.enquiry.Reply
import enquiry.EnquiryViewModel
import enquiry.EnquiryState
import app.home.HomeTab
import java.util.Locale
import java.util.UUID
import app.ui.BaseBindingFragment
import util.LinkTransformationMethod

class EnquiryDetailFragment : BaseBindingFragment<EnquiryDetailBinding>(EnquiryDetailBinding::inflate), MavericksView {
    private val viewModel: EnquiryViewModel by fragmentViewModel()

    /**
     * Registered as a field, as the Activity Result API requires before the fragment starts;
     * whatever the user answers, the callback re-observes the download state.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.observeDownloadState()
    }

    /**
     * Set in onViewCreated; being lateinit, any use before then throws.
     */
    private lateinit var dateFormat: java.text.DateFormat
    private lateinit var timeFormat: java.text.DateFormat

    /**
     * Joins the collected parts with " | ". displayNumber, type and kind are added only when
     * present, while category and the state text are added even when null. Example: number "A-12",
     * category "Heating", no type, kind "Repair" gives "A-12 | Heating | Repair | " followed by
     * the state text.
     */
    private fun buildMetaText(enquiryDetail: EnquiryDetails): String {
        val metaParts = mutableListOf<String?>()
        enquiryDetail.displayNumber?.let { metaParts.add(it) }
        metaParts.add(enquiryDetail.category)
        enquiryDetail.type?.let { metaParts.add(it) }
        enquiryDetail.kind?.let { metaParts.add(it) }
        // Only the labels UNSENT and ERROR are mapped to localized strings; any other label is
        // shown unchanged.
        metaParts.add(
            when (enquiryDetail.stateLabel) {
                "UNSENT" -> getString(R.string.enquiry_state_unsent)
                "ERROR" -> getString(R.string.enquiry_state_error)
                else -> enquiryDetail.stateLabel
            },
        )
        return TextUtils.join(" | ", metaParts)
    }

    /**
     * When a status code is known it is appended in parentheses, so code 500 yields the send error
     * text followed by " (500)". Retry calls loadEnquiryDetails; cancel only dismisses.
     */
    private fun showSendError(httpCode: Int?) {
        var errorText = getString(R.string.error_enquiry_send)
        if (httpCode != null) {
            errorText = String.format(Locale.getDefault(), "%s (%d)", errorText, httpCode)
        }
        AlertDialog.Builder(requireContext()).setTitle(R.string.title_enquiry_create).setMessage(errorText).setPositiveButton(R.string.action_retry_send) { _, _ ->
            viewModel.loadEnquiryDetails()
        }.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }.show()
    }

    private fun createAttachmentView(attachment: AttachmentItem): View {
        // Inflated with attachToRoot false so the parent supplies layout params while the caller
        // decides when to add the row.
        val attachmentBinding = CodeEnquiryAttachmentBinding.inflate(LayoutInflater.from(requireContext()), binding.attachments, false)

        attachmentBinding.attachmentFilename.text = attachment.displayName
        // Rows here are read-only, so the remove control is hidden.
        attachmentBinding.attachmentRemove.visibility = View.GONE

        // A null MIME type counts as not an image, so no preview is loaded.
        val isImage = attachment.mimeType?.startsWith("image/") ?: false
        if (isImage) {
            Glide.with(requireContext()).load(attachment).centerCrop().into(attachmentBinding.attachmentPreview)
            attachmentBinding.attachmentPreview.visibility = View.VISIBLE
        } else {
            attachmentBinding.attachmentPreview.visibility = View.GONE
        }

        // The download's progress comes back through the downloadAttachment subscription
        // registered in onViewCreated.
        attachmentBinding.root.setOnClickListener {
            viewModel.downloadAttachment(attachment)
        }

        return attachmentBinding.root
    }

    private fun createReplyView(reply: Reply): View {
        val replyBinding = CodeEnquiryReplyBinding.inflate(LayoutInflater.from(requireContext()), binding.repliesLayout, false)
        // Uses the same date-time pattern and formats as the enquiry header.
        val replyDateStr = getString(R.string.pattern_event_date_time, dateFormat.format(reply.date), timeFormat.format(reply.date))
        replyBinding.enquiryReplyDate.text = replyDateStr
        replyBinding.enquiryReplyContent.text = reply.comment

        // LinkMovementMethod makes clickable spans react to taps; it is paired with the
        // LinkTransformationMethod set on the same text.
        replyBinding.enquiryReplyContent.transformationMethod = LinkTransformationMethod()
        replyBinding.enquiryReplyContent.movementMethod = LinkMovementMethod.getInstance()

        // drawable resource referenced by its raw id
        Glide.with(requireContext()).load(2131230841).into(replyBinding.enquiryReplyAuthorPicture)

        return replyBinding.root
    }

    override fun invalidate() {
        withState(viewModel) {
            // Content is only written when both requests have succeeded, so while either is
            // loading or failed the views keep what they showed before.
            if (it.enquiry is Success && it.profile is Success) {
                val enquiry = it.enquiry()
                val dateText = getString(R.string.pattern_event_date_time, dateFormat.format(enquiry.date), timeFormat.format(enquiry.date))
                binding.dateText.text = dateText

                // An external author gets the placeholder picture and the external name; otherwise
                // the loaded profile's picture and full name are used.
                if (enquiry.externalAuthor != null) {
                    binding.authorPicture.setImageResource(R.drawable.profile_picture_placeholder)
                    binding.authorName.text = enquiry.externalAuthor
                } else {
                    val profile = it.profile()

                    if (profile.picture != null) {
                        // The placeholder is shown while loading and again if the load fails.
                        Glide.with(requireContext()).asBitmap().load(profile.picture).circleCrop().dontAnimate().placeholder(R.drawable.profile_picture_placeholder)
                            .error(R.drawable.profile_picture_placeholder).into(binding.authorPicture)
                    } else {
                        binding.authorPicture.setImageResource(R.drawable.profile_picture_placeholder)
                    }

                    binding.authorName.text = profile.fullName
                }

                binding.subjectText.text = enquiry.subject
                binding.metaText.text = buildMetaText(enquiry)
                binding.messageContent.text = enquiry.message

                binding.messageContent.transformationMethod = LinkTransformationMethod()
                binding.messageContent.movementMethod = LinkMovementMethod.getInstance()

                val contractNumber = enquiry.contractNumber
                val typeOfUse = enquiry.contractTypeOfUse

                // Three cases: number plus type of use gives the formatted contract title, no
                // number hides the line, a number without type of use shows the bare number.
                if (contractNumber != null && typeOfUse != null) {
                    binding.contractText.text = requireContext().getString(R.string.pattern_contract_title, contractNumber, typeOfUse)
                    binding.contractText.visibility = View.VISIBLE
                } else if (contractNumber == null) {
                    binding.contractText.visibility = View.GONE
                } else {
                    binding.contractText.text = contractNumber
                    binding.contractText.visibility = View.VISIBLE
                }

                if (enquiry.attachments.isNotEmpty()) {
                    binding.attachments.visibility = View.VISIBLE
                    // Rows are rebuilt on every invalidate; without removeAllViews each state
                    // change would append duplicate rows.
                    binding.attachments.removeAllViews()

                    enquiry.attachments.forEach { attachment ->
                        binding.attachments.addView(createAttachmentView(attachment))
                    }
                } else {
                    binding.attachments.visibility = View.GONE
                }

                // replies may be null; null and empty both hide the header and the list.
                if (enquiry.replies?.isNotEmpty() == true) {
                    binding.replyHeader.visibility = View.VISIBLE
                    binding.repliesLayout.visibility = View.VISIBLE
                    binding.repliesLayout.removeAllViews()

                    enquiry.replies.forEach { reply ->
                        binding.repliesLayout.addView(createReplyView(reply))
                    }
                } else {
                    binding.replyHeader.visibility = View.GONE
                    binding.repliesLayout.visibility = View.GONE
                }

                // The send button appears only when the enquiry is flagged unsent.
                binding.sendButton.visibility = if (enquiry.isUnsent) View.VISIBLE else View.GONE
            }

            // Runs whether or not the details loaded, so the progress view can show during a send
            // even before the enquiry is Success.
            if (it.send is Loading) {
                binding.enquiryScroll.visibility = View.GONE
                binding.progressContainer.visibility = View.VISIBLE
            } else {
                binding.enquiryScroll.visibility = View.VISIBLE
                binding.progressContainer.visibility = View.GONE
            }
        }
    }


    companion object {
        /**
         * Stores the UUID as the Mavericks arguments of the new fragment.
         */
        fun newInstance(id: UUID): EnquiryDetailFragment {
            return EnquiryDetailFragment().apply {
                arguments = id.asMavericksArgs()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both formats follow the user's system date and time settings.
        dateFormat = DateFormat.getDateFormat(activity)
        timeFormat = DateFormat.getTimeFormat(activity)

        // Tapping the button calls loadEnquiryDetails, the same call the retry dialog makes.
        binding.sendButton.setOnClickListener {
            viewModel.loadEnquiryDetails()
        }

        // uniqueOnly delivers each send result once, so dialogs and navigation are not repeated
        // when the view is recreated. An HttpErrorWrapper shows an invalid-input snackbar; any
        // other failure shows the retry dialog, with the code only when the error is an HttpError.
        // Success opens the main screen on the enquiries tab with a success message.
        viewModel.onAsync(EnquiryState::send, uniqueOnly(), onFail = { error ->
            if (error is HttpErrorWrapper) {
                showStringResSnackbar(R.string.error_invalid_input)
            } else {
                showSendError((error as? HttpError)?.code)
            }
        }, onSuccess = {
            openMainWithNavigation(HomeTab.ENQUIRIES, R.string.success_enquiry_sent)
        })

        // Each new download state is shown once, with the downloading message as its text
        // resource.
        viewModel.onEach(EnquiryState::downloadAttachment, uniqueOnly()) { downloadState ->
            showDownloadState(downloadState, R.string.attachment_is_downloading)
        }

        // Only a Success of storagePermission launches the request; the user's answer arrives in
        // resultLauncher.
        viewModel.onAsync(EnquiryState::storagePermission, uniqueOnly(), onSuccess = {
            requestStoragePermission(resultLauncher)
        })
    }
}
