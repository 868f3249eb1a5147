/*
 * Describes one sync payload parsed from JSON: per-model diff sections, a handful of single
 * objects, a timestamp and a full flag. The sync layer reads it through the SyncData view, where
 * the models getter pairs every diff section with its model class, the singles getter does the
 * same for the four single objects, and modelLists is empty. Absent sections reach those lists as
 * null values, so the sync layer gets a fixed set of entries whatever the server sent.
 */
package de.miritra.brarator.sync

import com.squareup.moshi.JsonClass
import de.miritra.brarator.config.Config
import de.miritra.brarator.contact.Contact
import de.miritra.brarator.contact.ContactContract
import de.miritra.brarator.contact.ContactType
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractActions
import de.miritra.brarator.contract.ContractType
import de.miritra.brarator.document.Document
import de.miritra.brarator.enquiry.Enquiry
import de.miritra.brarator.enquiry.EnquiryState
import de.miritra.brarator.enquiry.category.RalriRa
import de.miritra.brarator.enquiry.category.RalriRaContract
import de.miritra.brarator.enquiry.kind.EnquiryKind
import de.miritra.brarator.enquiry.kind.EnquiryKindContract
import de.miritra.brarator.enquiry.reason.EnquiryReason
import de.miritra.brarator.enquiry.reason.EnquiryReasonContract
import de.miritra.brarator.enquiry.type.EnquiryType
import de.miritra.brarator.enquiry.type.EnquiryTypeContract
import de.miritra.brarator.event.Event
import de.miritra.brarator.news.News
import de.miritra.brarator.profile.Profile
import de.miritra.brarator.savings.Savings
import de.miritra.brarator.savings.accountactivity.AccountActivity
import de.miritra.brarator.savings.payoutrequest.PayoutRequest
import de.miritra.brarator.selfservice.Certificate
import de.miritra.brarator.selfservice.Form
import de.miritra.brarator.staticcontent.StaticContent
import de.miritra.brarator.translation.Translation
import app.sync3.ModelEntry
import app.sync3.ModelListEntry
import app.sync3.ModelSyncEntry
import app.sync3.SyncData

/**
 * Moshi generates the adapter, and JSON keys are the property names, so RalriRa data arrives under
 * enquiryCategories and its relationships under ralriRaRelationships. contactTypes and
 * contractTypes are non-null without defaults, so the generated adapter rejects a payload where
 * either is missing or null. A missing timestamp becomes 0 and a missing full flag stays null.
 */
@JsonClass(generateAdapter = true)
data class Changes(
  val accountActivities: DiffData<AccountActivity>?,
  val certificates: DiffData<Certificate>?,
  val contacts: DiffData<Contact>?,
  val contactRelationships: DiffData<ContactContract>?,
  val contactTypes: DiffData<ContactType>,
  val contracts: DiffData<Contract>?,
  val contractTypes: DiffData<ContractType>,
  val contractActions: DiffData<ContractActions>?,
  val documents: DiffData<Document>?,
  val ralriRaRelationships: DiffData<RalriRaContract>?,
  val enquiryCategories: DiffData<RalriRa>?,
  val enquiryKindRelationships: DiffData<EnquiryKindContract>?,
  val enquiryKinds: DiffData<EnquiryKind>?,
  val enquiryReasons: DiffData<EnquiryReason>?,
  val enquiryReasonRelationships: DiffData<EnquiryReasonContract>?,
  val enquiryStates: DiffData<EnquiryState>?,
  val enquiryTypeRelationships: DiffData<EnquiryTypeContract>?,
  val enquiryTypes: DiffData<EnquiryType>?,
  val enquiries: DiffData<Enquiry>?,
  val events: DiffData<Event>?,
  val forms: DiffData<Form>?,
  val news: DiffData<News>?,
  val payoutRequests: DiffData<PayoutRequest>?,
  val profile: Profile?,
  val config: Config?,
  val staticContent: StaticContent?,
  val savings: Savings?,
  val translations: StringIdDiffData<Translation>?,
  override val timestamp: Long = 0,
  override val full: Boolean? = null
) : SyncData {
  /**
   * Builds a new list on each access with 24 entries, one for each diff section in the
   * constructor, translations included even though it uses StringIdDiffData rather than DiffData.
   * A section missing from the payload is still listed, holding null.
   */
  override val models: List<ModelSyncEntry<*>>
    get() = listOf(
      ModelSyncEntry(AccountActivity::class, accountActivities),
      ModelSyncEntry(Certificate::class, certificates),
      ModelSyncEntry(Contact::class, contacts),
      ModelSyncEntry(ContactContract::class, contactRelationships),
      ModelSyncEntry(ContactType::class, contactTypes),
      ModelSyncEntry(Contract::class, contracts),
      ModelSyncEntry(ContractType::class, contractTypes),
      ModelSyncEntry(ContractActions::class, contractActions),
      ModelSyncEntry(Document::class, documents),
      ModelSyncEntry(RalriRaContract::class, ralriRaRelationships),
      ModelSyncEntry(RalriRa::class, enquiryCategories),
      ModelSyncEntry(EnquiryKindContract::class, enquiryKindRelationships),
      ModelSyncEntry(EnquiryKind::class, enquiryKinds),
      ModelSyncEntry(EnquiryReason::class, enquiryReasons),
      ModelSyncEntry(EnquiryReasonContract::class, enquiryReasonRelationships),
      ModelSyncEntry(EnquiryState::class, enquiryStates),
      ModelSyncEntry(EnquiryTypeContract::class, enquiryTypeRelationships),
      ModelSyncEntry(EnquiryType::class, enquiryTypes),
      ModelSyncEntry(Enquiry::class, enquiries),
      ModelSyncEntry(Event::class, events),
      ModelSyncEntry(Form::class, forms),
      ModelSyncEntry(News::class, news),
      ModelSyncEntry(PayoutRequest::class, payoutRequests),
      ModelSyncEntry(Translation::class, translations)
    )

  /**
   * This payload carries no list-valued models, so the list is always empty.
   */
  override val modelLists: List<ModelListEntry<*>>
    get() = emptyList()

  /**
   * Maps the four non-diff objects to their classes, again as a fresh list on each access, with
   * null for any object the payload left out.
   */
  override val singles: List<ModelEntry<*>>
    get() = listOf(
      ModelEntry(Profile::class, profile),
      ModelEntry(Config::class, config),
      ModelEntry(StaticContent::class, staticContent),
      ModelEntry(Savings::class, savings)
    )
}
