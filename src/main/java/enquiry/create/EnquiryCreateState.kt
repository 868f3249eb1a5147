/*
 * Holds the Mavericks screen state for creating an enquiry. It keeps the ids it was opened with,
 * Async results for the loaded category, type, kind, reason, contract and form limits, the chosen
 * attachments, and the progress of sending and importing attachments. hasSelection and
 * buildDescription read only values the Async fields already hold, so both change as loads finish.
 */
package enquiry.create

import android.content.Intent
import android.net.Uri
import app.util.Optional
import app.util.value
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.enquiry.category.RalriRa
import de.miritra.brarator.enquiry.kind.EnquiryKind
import de.miritra.brarator.enquiry.reason.EnquiryReason
import de.miritra.brarator.enquiry.type.EnquiryType
import java.io.File
import java.util.UUID

/**
 * Only attachments and pendingUri are marked for persistence. Every Async field starts
 * Uninitialized and must be loaded again after the state is restored.
 */
data class EnquiryCreateState(
    val contractId: UUID,
    val categoryId: UUID,
    val typeId: UUID?,
    val kindId: UUID?,
    val reasonId: UUID?,
    val category: Async<RalriRa> = Uninitialized,
    val type: Async<Optional<EnquiryType>> = Uninitialized,
    val kind: Async<Optional<EnquiryKind>> = Uninitialized,
    val reason: Async<Optional<EnquiryReason>> = Uninitialized,
    val contract: Async<String> = Uninitialized,
    val subjectLength: Async<Int> = Uninitialized,
    val subjectEnabled: Async<Boolean> = Uninitialized,
    val messageLength: Async<Int> = Uninitialized,
    val attachmentsEnabled: Async<Boolean> = Uninitialized,
    val attachmentFileExtensions: Async<Set<String>> = Uninitialized,
    @PersistState val attachments: List<LocalFile> = emptyList(),
    @PersistState val pendingUri: Uri? = null,
    val sendEnquiry: Async<Boolean> = Uninitialized,
    val attachmentToImport: Async<Pair<List<Intent>, File?>> = Uninitialized,
    val importAttachment: Async<Unit> = Uninitialized,
    val permissionDenied: Async<Unit> = Uninitialized
) : MavericksState {

  /**
   * Mavericks can build the initial state from a constructor that takes the screen arguments;
   * every Async field keeps its Uninitialized default here, and attachments start empty.
   */
  constructor(params: EnquiryCreateParams) : this(
      contractId = params.contractId,
      categoryId = params.categoryId,
      typeId = params.typeId,
      kindId = params.kindId,
      reasonId = params.reasonId
  )

  /** True when any loaded category, type, kind or reason is marked for autofill. */
  val hasSelection: Boolean
    get() = category()?.autofill == true || type()?.value?.autofill == true ||
        kind()?.value?.autofill == true || reason()?.value?.autofill == true

  /**
   * Null sections are skipped. The blank-line separator goes only between sections, so the text
   * never starts with one; for example "A" then "B" gives "A\n\nB".
   */
  private fun appendSection(description: StringBuilder, section: String?) {
    if (section == null) return
    if (description.isNotEmpty()) {
      description.append("\n\n")
    }
    description.append(section)
  }

  /**
   * Recomputed on each access. It joins the info of each autofill entry that has a value, in the
   * fixed order category, type, kind, reason; with none it returns an empty string.
   */
  val buildDescription: String
    get() {
      val description = StringBuilder()
      category()?.let { category ->
        if (category.autofill) {
          appendSection(description, category.info)
        }
      }
      // Type, kind and reason are wrapped in Optional, so a loaded but absent entry yields null
      // here and adds nothing.
      type()?.value?.let { type ->
        if (type.autofill) {
          appendSection(description, type.info)
        }
      }
      kind()?.value?.let { kind ->
        if (kind.autofill) {
          appendSection(description, kind.info)
        }
      }
      reason()?.value?.let { reason ->
        if (reason.autofill) {
          appendSection(description, reason.info)
        }
      }
      return description.toString()
    }
}
