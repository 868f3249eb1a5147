/*
 * Converts between JSON objects and Config values using Moshi. fromJson matches each key against a
 * fixed name table and decodes its value with one of five property adapters obtained at
 * construction. Along the way it records, in two bit masks, which properties that have defaults
 * were present. When every such property was present it calls the Config constructor directly;
 * otherwise it calls the mask-taking constructor by reflection, which fills in the defaults, and
 * caches that constructor in constructorRef. toJson writes every property back under the same
 * names, in the same order.
 */
package de.miritra.brarator.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is only used in the property initialisers to obtain adapters and is not kept.
 * The only state that changes after construction is the cached constructor.
 */
class ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Config>() {
  /**
   * Key table for selectName: a name's position is the number the when branch in fromJson matches,
   * so inserting, removing or reordering a name must be mirrored there, or values land in the
   * wrong property. Here the positions also equal the Config constructor parameter positions that
   * the mask bits use. For example, index 15 is privacyPolicyInfoOnly and bit 15 of mask0.
   */
  private val options: Options = Options.of("customTabChecksum",
      "enquiryAttachments",
      "enquiryAttachmentFileTypes",
      "enquiryDetails",
      "enquirySubjectMaxLength",
      "enquiryMessageMaxLength",
      "enquirySubject",
      "damageReports",
      "passwordMinLength",
      "passwordMinDigits",
      "passwordMinLowers",
      "passwordMinUppers",
      "passwordMinSpecials",
      "passwordMinDigitsOrSpecials",
      "passwordSimilitudeCompare",
      "privacyPolicyInfoOnly",
      "digitalDocuments",
      "digitalDocumentsMandatory",
      "digitalDocumentsText",
      "loginUrl",
      "registerUrl",
      "newPasswordUrl",
      "loginInformationUrl",
      "alwaysPoll",
      "profileWorkPhone",
      "updateBankingDetails",
      "updateBankingDetailsAllContracts",
      "sepaNotice",
      "updateProfilePhone",
      "updateAddress",
      "ibanNoticeText",
      "sepaNoticeText",
      "sepaMandateRequired",
      "newsHtml",
      "newsJavaScript",
      "registrationRequiresBirthday",
      "membershipCard",
      "customerCard",
      "termsLabel",
      "pinCode",
      "clientName",
      "chatbotUrl",
      "appointmentManagementUrl",
      "energyEfficiencyDirectiveUrl",
      "faqUrl",
      "imageGalleryUrl",
      "calendarUrl",
      "warnMonitorUrl",
      "enquiryDetailsUrl",
      "marketplaceUrl",
      "savingsContractsUrl",
      "welcome",
      "chatbotIcon",
      "chatbotBackgroundColor",
      "chatbotTitle")

  /**
   * Used for every nullable string property, so a JSON null yields null and is stored as is. The
   * last argument only names the property in Moshi's error if no adapter can be built; it does not
   * limit which properties share this adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "customTabChecksum")

  /**
   * Shared by all Boolean properties, required or defaulted. Each call site in fromJson turns a
   * null result into an unexpectedNull error, so no Boolean property can end up null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enquiryAttachments")

  /**
   * Decodes enquiryAttachmentFileTypes as a map from string keys to string values. The
   * parameterized type is built with Types because Map<String, String> cannot be written as a
   * class literal.
   */
  private val stringMapAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "enquiryAttachmentFileTypes")

  /**
   * Shared by the two length limits and the seven password counts. Every call site rejects a null
   * result, so those properties never receive null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "enquirySubjectMaxLength")

  /**
   * Used only for loginUrl, registerUrl and newPasswordUrl, whose call sites reject null. Other
   * link properties such as faqUrl go through stringAdapter and may be null.
   */
  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "loginUrl")

  /**
   * Holds the constructor taking the two masks and the marker. It is looked up on the first
   * fromJson call that lacks a defaulted key and reused afterwards. Volatile makes a stored
   * reference visible to other threads; a race only means more than one thread performs the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Config>? = null

  /**
   * Reads one JSON object and returns a Config, or throws when a non-null property is given null
   * or a required property is absent. Every property starts in a local, the loop fills locals by
   * key, and the masks then decide which constructor is called.
   */
  override fun fromJson(reader: JsonReader): Config {
    // Required properties are held in nullable locals so that null can mean the key was not seen.
    // The checks at construction turn that into a missingProperty error naming the property.
    var customTabChecksum: String? = null
    var enquiryAttachments: Boolean? = null
    var enquiryAttachmentFileTypes: Map<String, String>? = null
    var enquiryDetails: Boolean? = null
    var enquirySubjectMaxLength: Int? = null
    var enquiryMessageMaxLength: Int? = null
    var enquirySubject: Boolean? = null
    var damageReports: Boolean? = null
    // The password rules are required integers. No range check happens here, so zero or negative
    // counts pass to Config unchanged.
    var passwordMinLength: Int? = null
    var passwordMinDigits: Int? = null
    var passwordMinLowers: Int? = null
    var passwordMinUppers: Int? = null
    var passwordMinSpecials: Int? = null
    var passwordMinDigitsOrSpecials: Int? = null
    var passwordSimilitudeCompare: Int? = null
    // This local and updateAddress, sepaMandateRequired, customerCard and welcome have plain types
    // because their parameters have defaults. Whether their key was read is tracked by mask bits
    // rather than by null.
    var privacyPolicyInfoOnly: Boolean = false
    var digitalDocuments: Boolean? = null
    var digitalDocumentsMandatory: Boolean? = null
    var digitalDocumentsText: String? = null
    var loginUrl: String? = null
    var registerUrl: String? = null
    var newPasswordUrl: String? = null
    var loginInformationUrl: String? = null
    var alwaysPoll: Boolean? = null
    var profileWorkPhone: Boolean? = null
    var updateBankingDetails: Boolean? = null
    var updateBankingDetailsAllContracts: Boolean? = null
    var sepaNotice: Boolean? = null
    var updateProfilePhone: Boolean? = null
    var updateAddress: Boolean = false
    var ibanNoticeText: String? = null
    var sepaNoticeText: String? = null
    var sepaMandateRequired: Boolean = false
    var newsHtml: Boolean? = null
    var newsJavaScript: Boolean? = null
    var registrationRequiresBirthday: Boolean? = null
    var membershipCard: Boolean? = null
    var customerCard: Boolean = false
    var termsLabel: String? = null
    var pinCode: Boolean? = null
    var clientName: String? = null
    var chatbotUrl: String? = null
    var appointmentManagementUrl: String? = null
    var energyEfficiencyDirectiveUrl: String? = null
    var faqUrl: String? = null
    var imageGalleryUrl: String? = null
    var calendarUrl: String? = null
    var warnMonitorUrl: String? = null
    var enquiryDetailsUrl: String? = null
    var marketplaceUrl: String? = null
    var savingsContractsUrl: String? = null
    var welcome: Boolean = false
    var chatbotIcon: String? = null
    var chatbotBackgroundColor: String? = null
    var chatbotTitle: String? = null
    // Cleared bits mark parameters with defaults that were present in the JSON.
    var mask0 = -1
    // Bit i of mask0 stands for constructor parameter i (0 to 31), and bit i of mask1 for
    // parameter 32 + i. Starting at -1 sets every bit, so every defaulted parameter takes its
    // default until its key is read.
    var mask1 = -1
    // beginObject throws if the input is not a JSON object, so an array or primitive at the top
    // level fails before any key is read.
    reader.beginObject()
    // Keys may arrive in any order. A repeated key overwrites the earlier value, and its mask bit
    // is simply cleared again.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not in the table.
      when (reader.selectName(options)) {
        // A JSON null is accepted here and leaves customTabChecksum null, the same result as
        // omitting the key.
        0 -> customTabChecksum = stringAdapter.fromJson(reader)
        // An explicit null for a required property fails here with unexpectedNull. A missing key
        // is only reported later, by missingProperty, while the Config arguments are evaluated.
        1 -> enquiryAttachments = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enquiryAttachments", "enquiryAttachments", reader)
        // null is accepted, and the map is passed to Config without checking its entries.
        2 -> enquiryAttachmentFileTypes = stringMapAdapter.fromJson(reader)
        3 -> enquiryDetails = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enquiryDetails", "enquiryDetails", reader)
        // intAdapter rejects numbers that are not exact Int values, such as 1.5 or values beyond
        // the Int range, by throwing rather than rounding.
        4 -> enquirySubjectMaxLength = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enquirySubjectMaxLength", "enquirySubjectMaxLength", reader)
        5 -> enquiryMessageMaxLength = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enquiryMessageMaxLength", "enquiryMessageMaxLength", reader)
        6 -> enquirySubject = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enquirySubject", "enquirySubject", reader)
        7 -> damageReports = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("damageReports", "damageReports", reader)
        8 -> passwordMinLength = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordMinLength", "passwordMinLength", reader)
        9 -> passwordMinDigits = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordMinDigits", "passwordMinDigits", reader)
        10 -> passwordMinLowers = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordMinLowers", "passwordMinLowers", reader)
        11 -> passwordMinUppers = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordMinUppers", "passwordMinUppers", reader)
        12 -> passwordMinSpecials = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordMinSpecials", "passwordMinSpecials", reader)
        13 -> passwordMinDigitsOrSpecials = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordMinDigitsOrSpecials", "passwordMinDigitsOrSpecials", reader)
        14 -> passwordSimilitudeCompare = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("passwordSimilitudeCompare", "passwordSimilitudeCompare", reader)
        15 -> {
          privacyPolicyInfoOnly = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("privacyPolicyInfoOnly", "privacyPolicyInfoOnly", reader)
          // 0xffff7fff clears bit 15, the position of privacyPolicyInfoOnly. That tells the
          // mask-taking constructor to use the value just read instead of the default.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> digitalDocuments = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("digitalDocuments", "digitalDocuments", reader)
        17 -> digitalDocumentsMandatory = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("digitalDocumentsMandatory", "digitalDocumentsMandatory", reader)
        18 -> digitalDocumentsText = stringAdapter.fromJson(reader)
        // Required link: both null and absence are errors here. loginInformationUrl below accepts
        // either.
        19 -> loginUrl = urlAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("loginUrl", "loginUrl", reader)
        20 -> registerUrl = urlAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("registerUrl", "registerUrl", reader)
        21 -> newPasswordUrl = urlAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newPasswordUrl", "newPasswordUrl", reader)
        22 -> loginInformationUrl = stringAdapter.fromJson(reader)
        23 -> alwaysPoll = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("alwaysPoll", "alwaysPoll", reader)
        24 -> profileWorkPhone = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("profileWorkPhone", "profileWorkPhone", reader)
        25 -> updateBankingDetails = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updateBankingDetails", "updateBankingDetails", reader)
        26 -> updateBankingDetailsAllContracts = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updateBankingDetailsAllContracts",
            "updateBankingDetailsAllContracts", reader)
        27 -> sepaNotice = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sepaNotice", "sepaNotice", reader)
        28 -> updateProfilePhone = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updateProfilePhone", "updateProfilePhone", reader)
        29 -> {
          updateAddress = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("updateAddress", "updateAddress", reader)
          // 0xdfffffff clears bit 29 of mask0 for updateAddress, the highest defaulted position in
          // mask0.
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> ibanNoticeText = stringAdapter.fromJson(reader)
        31 -> sepaNoticeText = stringAdapter.fromJson(reader)
        32 -> {
          sepaMandateRequired = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sepaMandateRequired", "sepaMandateRequired", reader)
          // sepaMandateRequired is parameter 32, the first one counted by mask1, so 0xfffffffe
          // clears bit 0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> newsHtml = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newsHtml", "newsHtml", reader)
        34 -> newsJavaScript = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newsJavaScript", "newsJavaScript", reader)
        35 -> registrationRequiresBirthday = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("registrationRequiresBirthday", "registrationRequiresBirthday",
            reader)
        36 -> membershipCard = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("membershipCard", "membershipCard", reader)
        37 -> {
          customerCard = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerCard", "customerCard", reader)
          // customerCard is parameter 37, which is bit 37 - 32 = 5 of mask1, hence 0xffffffdf.
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> termsLabel = stringAdapter.fromJson(reader)
        39 -> pinCode = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pinCode", "pinCode", reader)
        40 -> clientName = stringAdapter.fromJson(reader)
        // These links, down to savingsContractsUrl, use stringAdapter and touch no mask bit. An
        // explicit null and an absent key give the same null.
        41 -> chatbotUrl = stringAdapter.fromJson(reader)
        42 -> appointmentManagementUrl = stringAdapter.fromJson(reader)
        43 -> energyEfficiencyDirectiveUrl = stringAdapter.fromJson(reader)
        44 -> faqUrl = stringAdapter.fromJson(reader)
        45 -> imageGalleryUrl = stringAdapter.fromJson(reader)
        46 -> calendarUrl = stringAdapter.fromJson(reader)
        47 -> warnMonitorUrl = stringAdapter.fromJson(reader)
        48 -> enquiryDetailsUrl = stringAdapter.fromJson(reader)
        49 -> marketplaceUrl = stringAdapter.fromJson(reader)
        50 -> savingsContractsUrl = stringAdapter.fromJson(reader)
        51 -> {
          welcome = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("welcome", "welcome", reader)
          // welcome is parameter 51, bit 19 of mask1 (0x00080000), which 0xfff7ffff clears.
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        // chatbotIcon is parameter 52 and clears bit 20. The bit is cleared even when the value
        // read is null, so an explicit null yields a null chatbotIcon rather than its default.
        52 -> {
          chatbotIcon = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        // chatbotBackgroundColor is parameter 53 and clears bit 21 of mask1 (0xffdfffff). As with
        // chatbotIcon, an explicit null replaces the default.
        53 -> {
          chatbotBackgroundColor = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        // chatbotTitle is parameter 54 and clears bit 22 (0xffbfffff), the highest bit any key
        // touches.
        54 -> {
          chatbotTitle = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. skipName drops the key and skipValue consumes the whole value,
          // including nested objects or arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The masks are only tested after the closing brace is consumed, so keys late in the object
    // still count.
    reader.endObject()
    // The expected masks have exactly the seven defaulted bits cleared: 15 and 29 in mask0
    // (0xdfff7fff), and 0, 5, 19, 20, 21 and 22 in mask1 (0xff87ffde). For example, supplying
    // every key except chatbotTitle leaves mask1 at 0xffc7ffde, so the else branch runs and
    // chatbotTitle gets its default. Adding a defaulted property requires updating these constants
    // together with its bit in the loop.
    if (mask0 == 0xdfff7fff.toInt() && mask1 == 0xff87ffde.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Config(
          customTabChecksum = customTabChecksum,
          enquiryAttachments = enquiryAttachments ?: throw
              Util.missingProperty("enquiryAttachments", "enquiryAttachments", reader),
          enquiryAttachmentFileTypes = enquiryAttachmentFileTypes,
          enquiryDetails = enquiryDetails ?: throw Util.missingProperty("enquiryDetails",
              "enquiryDetails", reader),
          enquirySubjectMaxLength = enquirySubjectMaxLength ?: throw
              Util.missingProperty("enquirySubjectMaxLength", "enquirySubjectMaxLength", reader),
          enquiryMessageMaxLength = enquiryMessageMaxLength ?: throw
              Util.missingProperty("enquiryMessageMaxLength", "enquiryMessageMaxLength", reader),
          enquirySubject = enquirySubject ?: throw Util.missingProperty("enquirySubject",
              "enquirySubject", reader),
          damageReports = damageReports ?: throw Util.missingProperty("damageReports",
              "damageReports", reader),
          passwordMinLength = passwordMinLength ?: throw Util.missingProperty("passwordMinLength",
              "passwordMinLength", reader),
          passwordMinDigits = passwordMinDigits ?: throw Util.missingProperty("passwordMinDigits",
              "passwordMinDigits", reader),
          passwordMinLowers = passwordMinLowers ?: throw Util.missingProperty("passwordMinLowers",
              "passwordMinLowers", reader),
          passwordMinUppers = passwordMinUppers ?: throw Util.missingProperty("passwordMinUppers",
              "passwordMinUppers", reader),
          passwordMinSpecials = passwordMinSpecials ?: throw
              Util.missingProperty("passwordMinSpecials", "passwordMinSpecials", reader),
          passwordMinDigitsOrSpecials = passwordMinDigitsOrSpecials ?: throw
              Util.missingProperty("passwordMinDigitsOrSpecials", "passwordMinDigitsOrSpecials",
              reader),
          passwordSimilitudeCompare = passwordSimilitudeCompare ?: throw
              Util.missingProperty("passwordSimilitudeCompare", "passwordSimilitudeCompare", reader),
          privacyPolicyInfoOnly = privacyPolicyInfoOnly,
          digitalDocuments = digitalDocuments ?: throw Util.missingProperty("digitalDocuments",
              "digitalDocuments", reader),
          digitalDocumentsMandatory = digitalDocumentsMandatory ?: throw
              Util.missingProperty("digitalDocumentsMandatory", "digitalDocumentsMandatory", reader),
          digitalDocumentsText = digitalDocumentsText,
          loginUrl = loginUrl ?: throw Util.missingProperty("loginUrl", "loginUrl", reader),
          registerUrl = registerUrl ?: throw Util.missingProperty("registerUrl", "registerUrl",
              reader),
          newPasswordUrl = newPasswordUrl ?: throw Util.missingProperty("newPasswordUrl",
              "newPasswordUrl", reader),
          loginInformationUrl = loginInformationUrl,
          alwaysPoll = alwaysPoll ?: throw Util.missingProperty("alwaysPoll", "alwaysPoll", reader),
          profileWorkPhone = profileWorkPhone ?: throw Util.missingProperty("profileWorkPhone",
              "profileWorkPhone", reader),
          updateBankingDetails = updateBankingDetails ?: throw
              Util.missingProperty("updateBankingDetails", "updateBankingDetails", reader),
          updateBankingDetailsAllContracts = updateBankingDetailsAllContracts ?: throw
              Util.missingProperty("updateBankingDetailsAllContracts",
              "updateBankingDetailsAllContracts", reader),
          sepaNotice = sepaNotice ?: throw Util.missingProperty("sepaNotice", "sepaNotice", reader),
          updateProfilePhone = updateProfilePhone ?: throw
              Util.missingProperty("updateProfilePhone", "updateProfilePhone", reader),
          updateAddress = updateAddress,
          ibanNoticeText = ibanNoticeText,
          sepaNoticeText = sepaNoticeText,
          sepaMandateRequired = sepaMandateRequired,
          newsHtml = newsHtml ?: throw Util.missingProperty("newsHtml", "newsHtml", reader),
          newsJavaScript = newsJavaScript ?: throw Util.missingProperty("newsJavaScript",
              "newsJavaScript", reader),
          registrationRequiresBirthday = registrationRequiresBirthday ?: throw
              Util.missingProperty("registrationRequiresBirthday", "registrationRequiresBirthday",
              reader),
          membershipCard = membershipCard ?: throw Util.missingProperty("membershipCard",
              "membershipCard", reader),
          customerCard = customerCard,
          termsLabel = termsLabel,
          pinCode = pinCode ?: throw Util.missingProperty("pinCode", "pinCode", reader),
          clientName = clientName,
          chatbotUrl = chatbotUrl,
          appointmentManagementUrl = appointmentManagementUrl,
          energyEfficiencyDirectiveUrl = energyEfficiencyDirectiveUrl,
          faqUrl = faqUrl,
          imageGalleryUrl = imageGalleryUrl,
          calendarUrl = calendarUrl,
          warnMonitorUrl = warnMonitorUrl,
          enquiryDetailsUrl = enquiryDetailsUrl,
          marketplaceUrl = marketplaceUrl,
          savingsContractsUrl = savingsContractsUrl,
          welcome = welcome,
          chatbotIcon = chatbotIcon,
          chatbotBackgroundColor = chatbotBackgroundColor,
          chatbotTitle = chatbotTitle
      )
    } else {
      // Some defaulted parameters are missing, use the synthetic constructor that applies defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Config> = this.constructorRef ?:
          Config::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Map::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is stored only after a successful lookup. getDeclaredConstructor
          // throws NoSuchMethodException if the type list no longer matches Config's parameters in
          // order, followed by two ints and the marker type. That happens whenever a property is
          // added, removed, retyped or reordered.
          this.constructorRef = it }
      // Arguments go in constructor order, then mask0 and mask1, then null for the marker.
      // Required properties are still checked here, so a missing one fails on this path too.
      // Reflection unboxes the Boolean and Int values for primitive parameters, and an exception
      // thrown inside Config arrives wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          customTabChecksum,
          enquiryAttachments ?: throw Util.missingProperty("enquiryAttachments",
              "enquiryAttachments", reader),
          enquiryAttachmentFileTypes,
          enquiryDetails ?: throw Util.missingProperty("enquiryDetails", "enquiryDetails", reader),
          enquirySubjectMaxLength ?: throw Util.missingProperty("enquirySubjectMaxLength",
              "enquirySubjectMaxLength", reader),
          enquiryMessageMaxLength ?: throw Util.missingProperty("enquiryMessageMaxLength",
              "enquiryMessageMaxLength", reader),
          enquirySubject ?: throw Util.missingProperty("enquirySubject", "enquirySubject", reader),
          damageReports ?: throw Util.missingProperty("damageReports", "damageReports", reader),
          passwordMinLength ?: throw Util.missingProperty("passwordMinLength",
              "passwordMinLength", reader),
          passwordMinDigits ?: throw Util.missingProperty("passwordMinDigits",
              "passwordMinDigits", reader),
          passwordMinLowers ?: throw Util.missingProperty("passwordMinLowers",
              "passwordMinLowers", reader),
          passwordMinUppers ?: throw Util.missingProperty("passwordMinUppers",
              "passwordMinUppers", reader),
          passwordMinSpecials ?: throw Util.missingProperty("passwordMinSpecials",
              "passwordMinSpecials", reader),
          passwordMinDigitsOrSpecials ?: throw Util.missingProperty("passwordMinDigitsOrSpecials",
              "passwordMinDigitsOrSpecials", reader),
          passwordSimilitudeCompare ?: throw Util.missingProperty("passwordSimilitudeCompare",
              "passwordSimilitudeCompare", reader),
          privacyPolicyInfoOnly,
          digitalDocuments ?: throw Util.missingProperty("digitalDocuments", "digitalDocuments",
              reader),
          digitalDocumentsMandatory ?: throw Util.missingProperty("digitalDocumentsMandatory",
              "digitalDocumentsMandatory", reader),
          digitalDocumentsText,
          loginUrl ?: throw Util.missingProperty("loginUrl", "loginUrl", reader),
          registerUrl ?: throw Util.missingProperty("registerUrl", "registerUrl", reader),
          newPasswordUrl ?: throw Util.missingProperty("newPasswordUrl", "newPasswordUrl", reader),
          loginInformationUrl,
          alwaysPoll ?: throw Util.missingProperty("alwaysPoll", "alwaysPoll", reader),
          profileWorkPhone ?: throw Util.missingProperty("profileWorkPhone", "profileWorkPhone",
              reader),
          updateBankingDetails ?: throw Util.missingProperty("updateBankingDetails",
              "updateBankingDetails", reader),
          updateBankingDetailsAllContracts ?: throw
              Util.missingProperty("updateBankingDetailsAllContracts",
              "updateBankingDetailsAllContracts", reader),
          sepaNotice ?: throw Util.missingProperty("sepaNotice", "sepaNotice", reader),
          updateProfilePhone ?: throw Util.missingProperty("updateProfilePhone",
              "updateProfilePhone", reader),
          updateAddress,
          ibanNoticeText,
          sepaNoticeText,
          sepaMandateRequired,
          newsHtml ?: throw Util.missingProperty("newsHtml", "newsHtml", reader),
          newsJavaScript ?: throw Util.missingProperty("newsJavaScript", "newsJavaScript", reader),
          registrationRequiresBirthday ?: throw
              Util.missingProperty("registrationRequiresBirthday", "registrationRequiresBirthday",
              reader),
          membershipCard ?: throw Util.missingProperty("membershipCard", "membershipCard", reader),
          customerCard,
          termsLabel,
          pinCode ?: throw Util.missingProperty("pinCode", "pinCode", reader),
          clientName,
          chatbotUrl,
          appointmentManagementUrl,
          energyEfficiencyDirectiveUrl,
          faqUrl,
          imageGalleryUrl,
          calendarUrl,
          warnMonitorUrl,
          enquiryDetailsUrl,
          marketplaceUrl,
          savingsContractsUrl,
          welcome,
          chatbotIcon,
          chatbotBackgroundColor,
          chatbotTitle,
          mask0,
          mask1,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes value_ as one JSON object holding all 55 properties in options order, each through the
   * same adapter fromJson uses for it.
   */
  override fun toJson(writer: JsonWriter, value_: Config?) {
    // This adapter cannot write a null Config itself; the message points to nullSafe(), which
    // wraps the adapter so that it emits JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable strings and the map are passed as is, and the writer's serializeNulls setting
    // decides whether a null is written or its name dropped. If the name is dropped for
    // chatbotIcon, chatbotBackgroundColor or chatbotTitle, reading the output back gives those
    // properties their defaults rather than null.
    writer.beginObject()
    writer.name("customTabChecksum")
    stringAdapter.toJson(writer, value_.customTabChecksum)
    writer.name("enquiryAttachments")
    booleanAdapter.toJson(writer, value_.enquiryAttachments)
    writer.name("enquiryAttachmentFileTypes")
    stringMapAdapter.toJson(writer, value_.enquiryAttachmentFileTypes)
    writer.name("enquiryDetails")
    booleanAdapter.toJson(writer, value_.enquiryDetails)
    writer.name("enquirySubjectMaxLength")
    intAdapter.toJson(writer, value_.enquirySubjectMaxLength)
    writer.name("enquiryMessageMaxLength")
    intAdapter.toJson(writer, value_.enquiryMessageMaxLength)
    writer.name("enquirySubject")
    booleanAdapter.toJson(writer, value_.enquirySubject)
    writer.name("damageReports")
    booleanAdapter.toJson(writer, value_.damageReports)
    writer.name("passwordMinLength")
    intAdapter.toJson(writer, value_.passwordMinLength)
    writer.name("passwordMinDigits")
    intAdapter.toJson(writer, value_.passwordMinDigits)
    writer.name("passwordMinLowers")
    intAdapter.toJson(writer, value_.passwordMinLowers)
    writer.name("passwordMinUppers")
    intAdapter.toJson(writer, value_.passwordMinUppers)
    writer.name("passwordMinSpecials")
    intAdapter.toJson(writer, value_.passwordMinSpecials)
    writer.name("passwordMinDigitsOrSpecials")
    intAdapter.toJson(writer, value_.passwordMinDigitsOrSpecials)
    writer.name("passwordSimilitudeCompare")
    intAdapter.toJson(writer, value_.passwordSimilitudeCompare)
    writer.name("privacyPolicyInfoOnly")
    booleanAdapter.toJson(writer, value_.privacyPolicyInfoOnly)
    writer.name("digitalDocuments")
    booleanAdapter.toJson(writer, value_.digitalDocuments)
    writer.name("digitalDocumentsMandatory")
    booleanAdapter.toJson(writer, value_.digitalDocumentsMandatory)
    writer.name("digitalDocumentsText")
    stringAdapter.toJson(writer, value_.digitalDocumentsText)
    writer.name("loginUrl")
    // The three required links go through urlAdapter, mirroring the reader. The other links below
    // use stringAdapter.
    urlAdapter.toJson(writer, value_.loginUrl)
    writer.name("registerUrl")
    urlAdapter.toJson(writer, value_.registerUrl)
    writer.name("newPasswordUrl")
    urlAdapter.toJson(writer, value_.newPasswordUrl)
    writer.name("loginInformationUrl")
    stringAdapter.toJson(writer, value_.loginInformationUrl)
    writer.name("alwaysPoll")
    booleanAdapter.toJson(writer, value_.alwaysPoll)
    writer.name("profileWorkPhone")
    booleanAdapter.toJson(writer, value_.profileWorkPhone)
    writer.name("updateBankingDetails")
    booleanAdapter.toJson(writer, value_.updateBankingDetails)
    writer.name("updateBankingDetailsAllContracts")
    booleanAdapter.toJson(writer, value_.updateBankingDetailsAllContracts)
    writer.name("sepaNotice")
    booleanAdapter.toJson(writer, value_.sepaNotice)
    writer.name("updateProfilePhone")
    booleanAdapter.toJson(writer, value_.updateProfilePhone)
    writer.name("updateAddress")
    booleanAdapter.toJson(writer, value_.updateAddress)
    writer.name("ibanNoticeText")
    stringAdapter.toJson(writer, value_.ibanNoticeText)
    writer.name("sepaNoticeText")
    stringAdapter.toJson(writer, value_.sepaNoticeText)
    writer.name("sepaMandateRequired")
    booleanAdapter.toJson(writer, value_.sepaMandateRequired)
    writer.name("newsHtml")
    booleanAdapter.toJson(writer, value_.newsHtml)
    writer.name("newsJavaScript")
    booleanAdapter.toJson(writer, value_.newsJavaScript)
    writer.name("registrationRequiresBirthday")
    booleanAdapter.toJson(writer, value_.registrationRequiresBirthday)
    writer.name("membershipCard")
    booleanAdapter.toJson(writer, value_.membershipCard)
    writer.name("customerCard")
    booleanAdapter.toJson(writer, value_.customerCard)
    writer.name("termsLabel")
    stringAdapter.toJson(writer, value_.termsLabel)
    writer.name("pinCode")
    booleanAdapter.toJson(writer, value_.pinCode)
    writer.name("clientName")
    stringAdapter.toJson(writer, value_.clientName)
    writer.name("chatbotUrl")
    stringAdapter.toJson(writer, value_.chatbotUrl)
    writer.name("appointmentManagementUrl")
    stringAdapter.toJson(writer, value_.appointmentManagementUrl)
    writer.name("energyEfficiencyDirectiveUrl")
    stringAdapter.toJson(writer, value_.energyEfficiencyDirectiveUrl)
    writer.name("faqUrl")
    stringAdapter.toJson(writer, value_.faqUrl)
    writer.name("imageGalleryUrl")
    stringAdapter.toJson(writer, value_.imageGalleryUrl)
    writer.name("calendarUrl")
    stringAdapter.toJson(writer, value_.calendarUrl)
    writer.name("warnMonitorUrl")
    stringAdapter.toJson(writer, value_.warnMonitorUrl)
    writer.name("enquiryDetailsUrl")
    stringAdapter.toJson(writer, value_.enquiryDetailsUrl)
    writer.name("marketplaceUrl")
    stringAdapter.toJson(writer, value_.marketplaceUrl)
    writer.name("savingsContractsUrl")
    stringAdapter.toJson(writer, value_.savingsContractsUrl)
    writer.name("welcome")
    booleanAdapter.toJson(writer, value_.welcome)
    writer.name("chatbotIcon")
    stringAdapter.toJson(writer, value_.chatbotIcon)
    writer.name("chatbotBackgroundColor")
    stringAdapter.toJson(writer, value_.chatbotBackgroundColor)
    writer.name("chatbotTitle")
    stringAdapter.toJson(writer, value_.chatbotTitle)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(Config)", which is 21 + 6 + 1 = 28 characters. That length is
   * the capacity given to buildString, so the builder never has to grow.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Config").append(')')
  }
}
