/*
 * Reads and writes a Changes value as one JSON object whose thirty keys map one-to-one onto its
 * constructor parameters. Moshi adapters for every property are resolved once, when this class is
 * built. fromJson then matches each incoming key by index against a fixed name list, hands the
 * value to the matching adapter and keeps the result in a local variable. After the object closes,
 * a bitmask records whether timestamp and full were seen. If both were, the ordinary constructor
 * is called; otherwise a cached reflective constructor lets Kotlin fill in their defaults. toJson
 * writes the same keys back in the same order.
 */
package de.miritra.brarator.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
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
import java.lang.reflect.Constructor

/**
 * Besides the adapters, which are fixed at construction, the only mutable state is the lazily
 * cached constructor.
 */
public class ChangesJsonAdapter(moshi: Moshi) : JsonAdapter<Changes>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, so this order must
   * match the when branches: "accountActivities" is 0, "timestamp" is 28 and "full" is 29.
   * Inserting a name anywhere shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "accountActivities", "certificates", "contacts", "contactRelationships",
      "contactTypes", "contracts", "contractTypes", "contractActions", "documents",
      "ralriRaRelationships", "enquiryCategories", "enquiryKindRelationships",
      "enquiryKinds", "enquiryReasons", "enquiryReasonRelationships", "enquiryStates",
      "enquiryTypeRelationships", "enquiryTypes", "enquiries", "events", "forms", "news",
      "payoutRequests", "profile", "config", "staticContent", "savings", "translations",
      "timestamp", "full")

  /**
   * Each list adapter is requested for the fully parameterized DiffData type, so the element type
   * reaches the nested adapter. If Moshi has no adapter for one of these types, building
   * ChangesJsonAdapter fails, rather than the first parse.
   */
  private val accountActivitiesAdapter: JsonAdapter<DiffData<AccountActivity>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      AccountActivity::class.java), emptySet(), "accountActivities")

  private val certificatesAdapter: JsonAdapter<DiffData<Certificate>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      Certificate::class.java), emptySet(), "certificates")

  private val contactsAdapter: JsonAdapter<DiffData<Contact>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, Contact::class.java),
      emptySet(), "contacts")

  private val contactRelationshipsAdapter: JsonAdapter<DiffData<ContactContract>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      ContactContract::class.java), emptySet(), "contactRelationships")

  private val contactTypesAdapter: JsonAdapter<DiffData<ContactType>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, ContactType::class.java),
      emptySet(), "contactTypes")

  private val contractsAdapter: JsonAdapter<DiffData<Contract>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, Contract::class.java),
      emptySet(), "contracts")

  private val contractTypesAdapter: JsonAdapter<DiffData<ContractType>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, ContractType::class.java),
      emptySet(), "contractTypes")

  private val contractActionsAdapter: JsonAdapter<DiffData<ContractActions>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      ContractActions::class.java), emptySet(), "contractActions")

  private val documentsAdapter: JsonAdapter<DiffData<Document>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, Document::class.java),
      emptySet(), "documents")

  private val ralriRaRelationshipsAdapter:
      JsonAdapter<DiffData<RalriRaContract>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      RalriRaContract::class.java), emptySet(), "ralriRaRelationships")

  private val enquiryCategoriesAdapter: JsonAdapter<DiffData<RalriRa>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      RalriRa::class.java), emptySet(), "enquiryCategories")

  private val enquiryKindRelationshipsAdapter: JsonAdapter<DiffData<EnquiryKindContract>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      EnquiryKindContract::class.java), emptySet(), "enquiryKindRelationships")

  private val enquiryKindsAdapter: JsonAdapter<DiffData<EnquiryKind>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, EnquiryKind::class.java),
      emptySet(), "enquiryKinds")

  private val enquiryReasonsAdapter: JsonAdapter<DiffData<EnquiryReason>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, EnquiryReason::class.java),
      emptySet(), "enquiryReasons")

  private val enquiryReasonRelationshipsAdapter:
      JsonAdapter<DiffData<EnquiryReasonContract>> = moshi.adapter(
      Types.newParameterizedType(DiffData::class.java,
      EnquiryReasonContract::class.java), emptySet(), "enquiryReasonRelationships")

  private val enquiryStatesAdapter: JsonAdapter<DiffData<EnquiryState>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, EnquiryState::class.java),
      emptySet(), "enquiryStates")

  private val enquiryTypeRelationshipsAdapter: JsonAdapter<DiffData<EnquiryTypeContract>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      EnquiryTypeContract::class.java), emptySet(), "enquiryTypeRelationships")

  private val enquiryTypesAdapter: JsonAdapter<DiffData<EnquiryType>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, EnquiryType::class.java),
      emptySet(), "enquiryTypes")

  private val enquiriesAdapter: JsonAdapter<DiffData<Enquiry>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, Enquiry::class.java),
      emptySet(), "enquiries")

  private val eventsAdapter: JsonAdapter<DiffData<Event>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, Event::class.java),
      emptySet(), "events")

  private val formsAdapter: JsonAdapter<DiffData<Form>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, Form::class.java),
      emptySet(), "forms")

  private val newsAdapter: JsonAdapter<DiffData<News>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java, News::class.java),
      emptySet(), "news")

  private val payoutRequestsAdapter: JsonAdapter<DiffData<PayoutRequest>> =
      moshi.adapter(Types.newParameterizedType(DiffData::class.java,
      PayoutRequest::class.java), emptySet(), "payoutRequests")

  /**
   * Profile, Config and Savings are decoded directly rather than through DiffData, so these keys
   * carry a single object, not a changed and deleted pair.
   */
  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  private val configAdapter: JsonAdapter<Config> = moshi.adapter(Config::class.java, emptySet(),
      "config")

  private val staticContentAdapter: JsonAdapter<StaticContent?> =
      moshi.adapter(StaticContent::class.java, emptySet(), "staticContent")

  private val savingsAdapter: JsonAdapter<Savings> = moshi.adapter(Savings::class.java,
      emptySet(), "savings")

  /**
   * translations alone uses StringIdDiffData instead of DiffData, matching the StringIdDiffData
   * slot in the reflective constructor signature below.
   */
  private val translationsAdapter: JsonAdapter<StringIdDiffData<Translation>> =
      moshi.adapter(Types.newParameterizedType(StringIdDiffData::class.java,
      Translation::class.java), emptySet(), "translations")

  /**
   * Long::class.java is the primitive long type here, but fromJson still returns a nullable value,
   * which is why the timestamp branch checks for null.
   */
  private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  /**
   * javaObjectType selects the boxed Boolean, so this adapter can return null for a JSON null and
   * pass it to the nullable full parameter.
   */
  private val fullAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "full")

  @Volatile
  private var constructorRef: Constructor<Changes>? = null

  /**
   * Each local starts as null, or 0L for timestamp, and is overwritten by its branch, so a key
   * repeated in the input keeps its last value. Absent nullable keys simply reach the constructor
   * as null.
   */
  override fun fromJson(reader: JsonReader): Changes {
    var accountActivities: DiffData<AccountActivity>? = null
    var certificates: DiffData<Certificate>? = null
    var contacts: DiffData<Contact>? = null
    var contactRelationships: DiffData<ContactContract>? = null
    var contactTypes: DiffData<ContactType>? = null
    var contracts: DiffData<Contract>? = null
    var contractTypes: DiffData<ContractType>? = null
    var contractActions: DiffData<ContractActions>? = null
    var documents: DiffData<Document>? = null
    var ralriRaRelationships: DiffData<RalriRaContract>? = null
    var enquiryCategories: DiffData<RalriRa>? = null
    var enquiryKindRelationships: DiffData<EnquiryKindContract>? = null
    var enquiryKinds: DiffData<EnquiryKind>? = null
    var enquiryReasons: DiffData<EnquiryReason>? = null
    var enquiryReasonRelationships: DiffData<EnquiryReasonContract>? = null
    var enquiryStates: DiffData<EnquiryState>? = null
    var enquiryTypeRelationships: DiffData<EnquiryTypeContract>? = null
    var enquiryTypes: DiffData<EnquiryType>? = null
    var enquiries: DiffData<Enquiry>? = null
    var events: DiffData<Event>? = null
    var forms: DiffData<Form>? = null
    var news: DiffData<News>? = null
    var payoutRequests: DiffData<PayoutRequest>? = null
    var profile: Profile? = null
    var config: Config? = null
    var staticContent: StaticContent? = null
    var savings: Savings? = null
    var translations: StringIdDiffData<Translation>? = null
    // This 0L reaches the constructor only when the key was absent, and in that case bit 28 of the
    // mask tells the defaults constructor to ignore it.
    var timestamp: Long = 0L
    var full: Boolean? = null
    // Starts with all 32 bits set. Bit i stands for constructor parameter i, and a set bit means
    // the parameter's declared default is used. Only bit 28 (timestamp) and bit 29 (full) are ever
    // cleared.
    var mask0 = -1
    // beginObject fails if the next token is not an object, so a payload that is an array or a
    // bare value is rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // When the name matches an entry of options, selectName consumes it and returns its index.
      // For any other name it returns -1 and leaves the name unread.
      when (reader.selectName(options)) {
        0 -> {
          accountActivities = accountActivitiesAdapter.fromJson(reader)
        }
        1 -> {
          certificates = certificatesAdapter.fromJson(reader)
        }
        2 -> {
          contacts = contactsAdapter.fromJson(reader)
        }
        3 -> {
          contactRelationships = contactRelationshipsAdapter.fromJson(reader)
        }
        4 -> {
          // contactTypes and contractTypes are the only list keys that reject an explicit JSON
          // null, with an error naming the property and the reader path. The other lists accept
          // null.
          contactTypes = contactTypesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contactTypes", "contactTypes", reader)
        }
        5 -> {
          contracts = contractsAdapter.fromJson(reader)
        }
        6 -> {
          contractTypes = contractTypesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contractTypes", "contractTypes", reader)
        }
        7 -> {
          contractActions = contractActionsAdapter.fromJson(reader)
        }
        8 -> {
          documents = documentsAdapter.fromJson(reader)
        }
        9 -> {
          ralriRaRelationships = ralriRaRelationshipsAdapter.fromJson(reader)
        }
        10 -> {
          enquiryCategories = enquiryCategoriesAdapter.fromJson(reader)
        }
        11 -> {
          enquiryKindRelationships = enquiryKindRelationshipsAdapter.fromJson(reader)
        }
        12 -> {
          enquiryKinds = enquiryKindsAdapter.fromJson(reader)
        }
        13 -> {
          enquiryReasons = enquiryReasonsAdapter.fromJson(reader)
        }
        14 -> {
          enquiryReasonRelationships = enquiryReasonRelationshipsAdapter.fromJson(reader)
        }
        15 -> {
          enquiryStates = enquiryStatesAdapter.fromJson(reader)
        }
        16 -> {
          enquiryTypeRelationships = enquiryTypeRelationshipsAdapter.fromJson(reader)
        }
        17 -> {
          enquiryTypes = enquiryTypesAdapter.fromJson(reader)
        }
        18 -> {
          enquiries = enquiriesAdapter.fromJson(reader)
        }
        19 -> {
          events = eventsAdapter.fromJson(reader)
        }
        20 -> {
          forms = formsAdapter.fromJson(reader)
        }
        21 -> {
          news = newsAdapter.fromJson(reader)
        }
        22 -> {
          payoutRequests = payoutRequestsAdapter.fromJson(reader)
        }
        23 -> {
          profile = profileAdapter.fromJson(reader)
        }
        24 -> {
          config = configAdapter.fromJson(reader)
        }
        25 -> {
          staticContent = staticContentAdapter.fromJson(reader)
        }
        26 -> {
          savings = savingsAdapter.fromJson(reader)
        }
        27 -> {
          translations = translationsAdapter.fromJson(reader)
        }
        28 -> {
          // An explicit null timestamp is an error rather than a fall-back to the default, because
          // the local is a non-null Long.
          timestamp = timestampAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timestamp", "timestamp", reader)
          // Clearing bit 28 (0x10000000) marks timestamp as supplied. For example, with timestamp
          // present and full absent, mask0 goes from -1 to 0xefffffff. That is not 0xcfffffff, so
          // the reflective path runs and full gets its default.
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          full = fullAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null full is
          // passed on as null instead of being replaced by the default.
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Because selectName did not consume the unknown name, it is skipped first, then its
          // whole value, nested objects included, so extra keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    // The required-property checks below run only after endObject, so a missing key is reported
    // once the whole object has been read.
    reader.endObject()
    // 0xcfffffff is -1 with bits 28 and 29 cleared, which happens only when both timestamp and
    // full appeared. Every argument is then known, and the normal constructor is called without
    // reflection.
    if (mask0 == 0xcfffffff.toInt()) {
      // contactTypes and contractTypes must still have appeared; if either key never did,
      // missingProperty is thrown here.
      return Changes(
          accountActivities = accountActivities,
          certificates = certificates,
          contacts = contacts,
          contactRelationships = contactRelationships,
          contactTypes = contactTypes ?: throw Util.missingProperty("contactTypes",
              "contactTypes", reader),
          contracts = contracts,
          contractTypes = contractTypes ?: throw Util.missingProperty("contractTypes",
              "contractTypes", reader),
          contractActions = contractActions,
          documents = documents,
          ralriRaRelationships = ralriRaRelationships,
          enquiryCategories = enquiryCategories,
          enquiryKindRelationships = enquiryKindRelationships,
          enquiryKinds = enquiryKinds,
          enquiryReasons = enquiryReasons,
          enquiryReasonRelationships = enquiryReasonRelationships,
          enquiryStates = enquiryStates,
          enquiryTypeRelationships = enquiryTypeRelationships,
          enquiryTypes = enquiryTypes,
          enquiries = enquiries,
          events = events,
          forms = forms,
          news = news,
          payoutRequests = payoutRequests,
          profile = profile,
          config = config,
          staticContent = staticContent,
          savings = savings,
          translations = translations,
          timestamp = timestamp,
          full = full
      )
    } else {
      // The parameter types must follow the constructor's order exactly: 23 DiffData slots, then
      // Profile, Config, StaticContent, Savings, StringIdDiffData, primitive long and boxed
      // Boolean. After those come the int mask and the marker type that Kotlin appends to its
      // synthetic defaults constructor.
      val localConstructor: Constructor<Changes> = this.constructorRef ?:
          Changes::class.java.getDeclaredConstructor(DiffData::class.java,
          DiffData::class.java, DiffData::class.java, DiffData::class.java,
          DiffData::class.java, DiffData::class.java, DiffData::class.java,
          DiffData::class.java, DiffData::class.java, DiffData::class.java,
          DiffData::class.java, DiffData::class.java, DiffData::class.java,
          DiffData::class.java, DiffData::class.java, DiffData::class.java,
          DiffData::class.java, DiffData::class.java, DiffData::class.java,
          DiffData::class.java, DiffData::class.java, DiffData::class.java,
          DiffData::class.java, Profile::class.java, Config::class.java,
          StaticContent::class.java, Savings::class.java, StringIdDiffData::class.java,
          Long::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments mirror the normal call but add mask0 and a null for the marker parameter.
      // For each set bit the constructor discards the value passed, so the 0L timestamp or null
      // full placeholder is replaced by the declared default.
      return localConstructor.newInstance(
          accountActivities,
          certificates,
          contacts,
          contactRelationships,
          contactTypes ?: throw Util.missingProperty("contactTypes", "contactTypes", reader),
          contracts,
          contractTypes ?: throw Util.missingProperty("contractTypes", "contractTypes", reader),
          contractActions,
          documents,
          ralriRaRelationships,
          enquiryCategories,
          enquiryKindRelationships,
          enquiryKinds,
          enquiryReasons,
          enquiryReasonRelationships,
          enquiryStates,
          enquiryTypeRelationships,
          enquiryTypes,
          enquiries,
          events,
          forms,
          news,
          payoutRequests,
          profile,
          config,
          staticContent,
          savings,
          translations,
          timestamp,
          full,
          mask0,
          null
      )
    }
  }

  /**
   * A null Changes is refused outright instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Changes?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written under the name fromJson matches, in the same order as options,
    // whether it is required, nullable or defaulted. How a null value appears in the output is
    // left to its adapter and the writer.
    writer.beginObject()
    writer.name("accountActivities")
    accountActivitiesAdapter.toJson(writer, value_.accountActivities)
    writer.name("certificates")
    certificatesAdapter.toJson(writer, value_.certificates)
    writer.name("contacts")
    contactsAdapter.toJson(writer, value_.contacts)
    writer.name("contactRelationships")
    contactRelationshipsAdapter.toJson(writer, value_.contactRelationships)
    writer.name("contactTypes")
    contactTypesAdapter.toJson(writer, value_.contactTypes)
    writer.name("contracts")
    contractsAdapter.toJson(writer, value_.contracts)
    writer.name("contractTypes")
    contractTypesAdapter.toJson(writer, value_.contractTypes)
    writer.name("contractActions")
    contractActionsAdapter.toJson(writer, value_.contractActions)
    writer.name("documents")
    documentsAdapter.toJson(writer, value_.documents)
    writer.name("ralriRaRelationships")
    ralriRaRelationshipsAdapter.toJson(writer,
        value_.ralriRaRelationships)
    writer.name("enquiryCategories")
    enquiryCategoriesAdapter.toJson(writer, value_.enquiryCategories)
    writer.name("enquiryKindRelationships")
    enquiryKindRelationshipsAdapter.toJson(writer, value_.enquiryKindRelationships)
    writer.name("enquiryKinds")
    enquiryKindsAdapter.toJson(writer, value_.enquiryKinds)
    writer.name("enquiryReasons")
    enquiryReasonsAdapter.toJson(writer, value_.enquiryReasons)
    writer.name("enquiryReasonRelationships")
    enquiryReasonRelationshipsAdapter.toJson(writer, value_.enquiryReasonRelationships)
    writer.name("enquiryStates")
    enquiryStatesAdapter.toJson(writer, value_.enquiryStates)
    writer.name("enquiryTypeRelationships")
    enquiryTypeRelationshipsAdapter.toJson(writer, value_.enquiryTypeRelationships)
    writer.name("enquiryTypes")
    enquiryTypesAdapter.toJson(writer, value_.enquiryTypes)
    writer.name("enquiries")
    enquiriesAdapter.toJson(writer, value_.enquiries)
    writer.name("events")
    eventsAdapter.toJson(writer, value_.events)
    writer.name("forms")
    formsAdapter.toJson(writer, value_.forms)
    writer.name("news")
    newsAdapter.toJson(writer, value_.news)
    writer.name("payoutRequests")
    payoutRequestsAdapter.toJson(writer, value_.payoutRequests)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.name("staticContent")
    staticContentAdapter.toJson(writer, value_.staticContent)
    writer.name("savings")
    savingsAdapter.toJson(writer, value_.savings)
    writer.name("translations")
    translationsAdapter.toJson(writer, value_.translations)
    writer.name("timestamp")
    // timestamp is always written as a number, including when it came from the constructor's
    // default.
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.name("full")
    fullAdapter.toJson(writer, value_.full)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(Changes)": 21 + 7 + 1 characters.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Changes").append(')') }
}
