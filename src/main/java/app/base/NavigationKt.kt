/*
 * Gathers the app's navigation as extension functions on Activity and Fragment. The screen openers
 * pack their arguments through the target activity's own bundle builder and pass the class to
 * startActivityFromActivity or startActivityFromFragment, which both build the intent with
 * createActivityIntent. Callers shape the back stack with flags, with close (finish the current
 * activity after the start) and with clearTask (run in a fresh, emptied task). A second group
 * builds implicit intents for maps, the dialer, mail, the system notification settings and browser
 * tabs, and the map, dial and mail launches swallow ActivityNotFoundException. launchCustomTab
 * picks a browser in three steps: the default handler of the URL, then the default handler of
 * plain http links, then any handler, with a chooser when several remain.
 */
package app.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Browser
import android.provider.Settings
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.attachment.WebComponent
import app.home.HomeTab
import com.brarator.wohnbauprenzlaufriedrich.R
import contract.select.ContractSelectTarget
import de.miritra.brarator.bankingdetails.IbanInformation
import de.miritra.brarator.bankingdetails.change.CyveLioActivity
import de.miritra.brarator.bankingdetails.checkiban.CheckIbanActivity
import de.miritra.brarator.chatbot.ChatbotActivity
import de.miritra.brarator.contact.ContactsActivity
import de.miritra.brarator.contract.detail.ContractDetailActivity
import de.miritra.brarator.contract.select.ContractSelectActivity
import de.miritra.brarator.document.category.DocumentCategoryActivity
import de.miritra.brarator.enquiry.categorizationinfo.EnquiryCategorizationInfoActivity
import de.miritra.brarator.enquiry.category.EnquiryCategoriesActivity
import de.miritra.brarator.enquiry.create.EnquiryCreateActivity
import de.miritra.brarator.enquiry.detail.EnquiryDetailActivity
import de.miritra.brarator.enquiry.kind.EnquiryKindsActivity
import de.miritra.brarator.enquiry.reason.EnquiryReasonsActivity
import de.miritra.brarator.enquiry.type.EnquiryTypesActivity
import de.miritra.brarator.event.detail.EventDetailActivity
import de.miritra.brarator.information.InformationActivity
import de.miritra.brarator.information.InformationListItem
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.news.NewsDetailActivity
import de.miritra.brarator.profile.addresseditconfirm.ProfileAddressConfirmActivity
import de.miritra.brarator.profile.edit.ProfileEditActivity
import de.miritra.brarator.profile.editconfirm.ProfileEditConfirmActivity
import de.miritra.brarator.savings.accountactivity.AccountActivitiesActivity
import de.miritra.brarator.savings.payoutrequest.confirm.PayoutRequestConfirmActivity
import de.miritra.brarator.savings.payoutrequest.list.PayoutRequestsActivity
import de.miritra.brarator.savings.payoutrequest.request.PayoutRequestRequestActivity
import de.miritra.brarator.savings.savingsdeposit.change.SavingsDepositChangeActivity
import de.miritra.brarator.savings.savingsdeposit.confirm.SavingsDepositConfirmActivity
import de.miritra.brarator.savings.taxexemption.confirm.TaxExemptionRequestConfirmActivity
import de.miritra.brarator.savings.taxexemption.datevalidation.TaxExemptionDateValidationActivity
import de.miritra.brarator.savings.taxexemption.request.TaxExemptionRequestActivity
import de.miritra.brarator.selfservice.SelfServiceActivity
import de.miritra.brarator.staticcontent.StaticContent
import de.miritra.brarator.staticcontent.StaticContentActivity
import de.miritra.brarator.web.WebActivity
import de.miritra.brarator.webcomponent.WebComponentActivity
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Builds an explicit intent for the given activity class; a null extras or null flags value leaves
 * the intent unchanged. clearTask starts the activity in a new task that replaces the current one.
 */
private fun Context.createActivityIntent(
    activityClass: KClass<*>,
    extras: Bundle?,
    flags: Int?,
    clearTask: Boolean = false
): Intent = Intent(this, activityClass.java).apply {
    extras?.let { this.putExtras(it) }
    if (flags != null) {
        addFlags(flags)
    }
    // addFlags ORs into the flags already set, so caller flags and clearTask combine. For example,
    // flags = FLAG_ACTIVITY_CLEAR_TOP with clearTask = true yields CLEAR_TOP | NEW_TASK |
    // CLEAR_TASK.
    if (clearTask) {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}

/**
 * When close is true, finish runs only after startActivity returns. A launch that throws therefore
 * leaves the current screen open, and a successful one removes the caller from the back stack.
 */
fun Activity.startActivityFromActivity(
    activityClass: KClass<*>,
    extras: Bundle? = null,
    flags: Int? = null,
    close: Boolean = false,
    clearTask: Boolean = false
) {
    startActivity(createActivityIntent(activityClass, extras, flags, clearTask))
    if (close) {
        finish()
    }
}

/**
 * Fragment counterpart of startActivityFromActivity. requireContext and requireActivity throw
 * IllegalStateException when the fragment is not attached, and close finishes the hosting
 * activity, not just the fragment.
 */
fun Fragment.startActivityFromFragment(
    activityClass: KClass<*>,
    extras: Bundle? = null,
    flags: Int? = null,
    close: Boolean = false,
    clearTask: Boolean = false
) {
    val context = requireContext()
    startActivity(context.createActivityIntent(activityClass, extras, flags, clearTask))
    if (close) {
        requireActivity().finish()
    }
}

/**
 * Login becomes the root of a new, emptied task, so every other screen of the app is dropped and
 * back leaves the app. reason is handed unchanged to LoginActivity.createMessageResArgs.
 */
fun Activity.openLoginActivity(reason: Int) {
    startActivityFromActivity(
        activityClass = LoginActivity::class,
        extras = LoginActivity.createMessageResArgs(reason),
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
        close = true
    )
}

/**
 * Fragment form of openLoginActivity with the same cleared task, and it finishes the host
 * activity.
 */
fun Fragment.openLoginFragment(reason: Int) {
    startActivityFromFragment(
        activityClass = LoginActivity::class,
        extras = LoginActivity.createMessageResArgs(reason),
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
        close = true
    )
}

/**
 * Same cleared task as the other login entries; the username may be null and prefills the login
 * form. The login screen reads no password.
 */
fun Fragment.openLoginWithCredentials(username: String? = null) {
    // createUserArgs always gets false as its second argument here; openLoginWithUsername is the
    // entry that forwards a caller's value instead.
    startActivityFromFragment(
        activityClass = LoginActivity::class,
        extras = LoginActivity.createUserArgs(username, false),
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
        close = true
    )
}

/**
 * Same cleared task as the other login entries, but the username must be non-null and
 * startRegistration is passed on rather than fixed to false.
 */
fun Fragment.openLoginWithUsername(username: String, startRegistration: Boolean) {
    startActivityFromFragment(
        activityClass = LoginActivity::class,
        extras = LoginActivity.createUserArgs(username, startRegistration),
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
        close = true
    )
}

/**
 * No flags are set, so MainActivity is pushed onto the current task, and close decides whether the
 * caller stays beneath it.
 */
fun Activity.openMainActivity(
    showNewsBadge: Boolean,
    close: Boolean
) {
    startActivityFromActivity(
        activityClass = MainActivity::class,
        extras = MainActivity.createExtras(showNewsBadge = showNewsBadge),
        close = close
    )
}

/**
 * FLAG_ACTIVITY_CLEAR_TOP brings back a MainActivity already in the task by removing every
 * activity above it. clearTask = true adds NEW_TASK and CLEAR_TASK, which empty the task instead.
 * A null message is sent as 0, so createExtras never receives null.
 */
fun Fragment.openMainWithNavigation(
    navigationItem: HomeTab,
    message: Int? = null,
    close: Boolean = false,
    clearTask: Boolean = false
) {
    startActivityFromFragment(
        activityClass = MainActivity::class,
        extras = MainActivity.createExtras(
            navigationItem,
            message ?: 0
        ),
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
        close = close,
        clearTask = clearTask
    )
}

/**
 * Fragment form of openMainActivity. With both defaults, a bare call pushes MainActivity without
 * the news badge and keeps the host activity open.
 */
fun Fragment.openMainFragment(
    showNewsBadge: Boolean = false,
    close: Boolean = false
) {
    startActivityFromFragment(
        activityClass = MainActivity::class,
        extras = MainActivity.createExtras(showNewsBadge = showNewsBadge),
        close = close
    )
}

/**
 * Coordinates are written with at most four decimals and no trailing zeros, so 13.0 becomes 13 and
 * 0.0 becomes 0, before being placed into a geo: URI.
 */
private fun createMapIntent(latitude: Double, longitude: Double, query: String?): Intent {
    val formatter: NumberFormat = DecimalFormat("###.####")

    val geoString = String.format(
        Locale.US, "geo:%s,%s",
        formatter.format(latitude),
        formatter.format(longitude)
    )
    // With a query the URI becomes geo:lat,lng?q=query, which asks the map app to search for that
    // text; without one the URI only points at the coordinates.
    val uri = query?.let { Uri.parse("$geoString?q=$it") } ?: Uri.parse(geoString)

    return Intent(Intent.ACTION_VIEW, uri).apply {
        // Setting the package limits the intent to that single map app, so no other app can answer
        // it.
        `package` = "com.google.android.apps.maps"
    }
}

/**
 * Null address parts are dropped before joining. For example, street1 A, street2 and street3 null,
 * postalCode P and city C give the query "A, P, C".
 */
fun Fragment.showAddressOnMap(address: AppStrings) {
    val query = listOfNotNull(
        address.street1,
        address.street2,
        address.street3,
        address.postalCode,
        address.city
    ).joinToString(separator = ", ")

    // Coordinates 0,0 together with a query turn the geo URI into a plain text search,
    // geo:0,0?q=...
    val intent = createMapIntent(0.0, 0.0, query)
    // Bound to one package; a device without that app opens nothing, the same as for dialing.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Nothing to handle here
    }
}

/**
 * recreateTask is always false from here; forceOnline fetches the news when it is not stored.
 */
fun Fragment.openNewsDetail(id: UUID, forceOnline: Boolean = false) {
    startActivityFromFragment(
        activityClass = NewsDetailActivity::class,
        extras = NewsDetailActivity.createArgsWithOptions(id, recreateTask = false, fetchIfMissing = forceOnline)
    )
}

/**
 * Opens this app's page in the system notification settings, with the app named through
 * EXTRA_APP_PACKAGE from the fragment's context. There is no try/catch here, so an
 * ActivityNotFoundException reaches the caller.
 */
fun Fragment.openAppNotificationSettings() {
    startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
        // FLAG_ACTIVITY_NEW_TASK runs the settings screen in its own task rather than on top of
        // this app's back stack.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
    })
}

fun Fragment.openPayoutRequestRequest(contractId: UUID) {
    startActivityFromFragment(
        activityClass = PayoutRequestRequestActivity::class,
        extras = PayoutRequestRequestActivity.buildArgs(contractId)
    )
}

fun Fragment.openPayoutRequests(contractId: UUID) {
    startActivityFromFragment(
        activityClass = PayoutRequestsActivity::class,
        extras = PayoutRequestsActivity.buildArgs(contractId)
    )
}

/**
 * amount and terminationDate are forwarded to buildArguments as given, with no checks in this
 * function.
 */
fun Fragment.openPayoutRequestConfirm(
    contractId: UUID,
    amount: Int,
    terminationDate: Date
) {
    startActivityFromFragment(
        activityClass = PayoutRequestConfirmActivity::class,
        extras = PayoutRequestConfirmActivity.buildArguments(contractId, amount, terminationDate)
    )
}

/**
 * profileActivityLocked is always true from this entry point.
 */
fun Activity.openProfileEdit() {
    startActivityFromActivity(
        activityClass = ProfileEditActivity::class,
        extras = ProfileEditActivity.createArguments(profileActivityLocked = true)
    )
}

fun Fragment.openProfileAddressConfirm(street: String, postalCode: String, city: String) {
    startActivityFromFragment(
        activityClass = ProfileAddressConfirmActivity::class,
        extras = ProfileAddressConfirmActivity.createArguments(street, postalCode, city)
    )
}

/**
 * email is required while the three phone numbers may be null; all five values keep their order
 * into createArguments.
 */
fun Fragment.openProfileEditConfirm(
    email: String,
    phone: String?,
    mobilephone: String?,
    phoneWork: String?,
    phoneForMobileApp: Boolean
) {
    startActivityFromFragment(
        activityClass = ProfileEditConfirmActivity::class,
        extras = ProfileEditConfirmActivity.createArguments(email, phone, mobilephone, phoneWork, phoneForMobileApp)
    )
}

/**
 * close finishes the calling activity after StaticContentActivity has been started.
 */
fun Activity.openStaticContentActivity(type: StaticContent.ContentType, close: Boolean = false) {
    startActivityFromActivity(
        activityClass = StaticContentActivity::class,
        extras = StaticContentActivity.createArgs(type),
        close = close
    )
}

fun Fragment.openStaticContentFragment(type: StaticContent.ContentType, close: Boolean = false) {
    startActivityFromFragment(
        activityClass = StaticContentActivity::class,
        extras = StaticContentActivity.createArgs(type),
        close = close
    )
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in; the user still starts the call, so
 * no call permission is involved.
 */
private fun createDialIntent(phoneNumber: String): Intent =
    Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phoneNumber")
    }

/**
 * On a device with no dialer the exception is caught and the tap does nothing.
 */
fun Fragment.dialPhoneNumber(phoneNumber: String) {
    try {
        startActivity(createDialIntent(phoneNumber))
    } catch (e: ActivityNotFoundException) {
        // Nothing to handle here
    }
}

/**
 * ACTION_SENDTO with a bare mailto: URI matches only apps that handle mailto. The recipient
 * travels in EXTRA_EMAIL as a one-element array, the type that extra expects.
 */
private fun createMailIntent(to: String): Intent =
    Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
    }

/**
 * As with dialing, a missing mail app is swallowed and nothing opens.
 */
fun Fragment.sendEmail(address: String) {
    try {
        startActivity(createMailIntent(address))
    } catch (e: ActivityNotFoundException) {
        // Nothing to handle here
    }
}

fun Fragment.openCyveLio(
    contractId: UUID,
    iban: String,
    result: IbanInformation,
    accountHolderName: String
) {
    startActivityFromFragment(
        activityClass = CyveLioActivity::class,
        extras = CyveLioActivity.createBundle(
            contractId,
            iban,
            result,
            accountHolderName
        )
    )
}

/**
 * openOutside is only handed to WebActivity.createArguments; from here the URL always goes to
 * WebActivity first.
 */
fun Fragment.openWebUrl(
    url: String,
    openOutside: Boolean = false
) {
    startActivityFromFragment(
        activityClass = WebActivity::class,
        extras = WebActivity.createArguments(url, openOutside)
    )
}

fun Fragment.openSavingsDepositChange(
    contractId: UUID
) {
    startActivityFromFragment(
        activityClass = SavingsDepositChangeActivity::class,
        extras = SavingsDepositChangeActivity.createArguments(contractId)
    )
}

fun Fragment.openSavingsDepositConfirm(
    contractId: UUID,
    currentAmount: String?,
    newAmount: Int,
    date: Date
) {
    startActivityFromFragment(
        activityClass = SavingsDepositConfirmActivity::class,
        extras = SavingsDepositConfirmActivity.createArguments(
            contractId, currentAmount, newAmount, date
        )
    )
}

fun Fragment.openWebComponent(
    component: WebComponent,
    parameters: List<String>
) {
    startActivityFromFragment(
        activityClass = WebComponentActivity::class,
        extras = WebComponentActivity.createBundle(component, parameters)
    )
}

/**
 * Vararg form of openWebComponent. The arguments become a list in call order, and no arguments
 * give an empty list.
 */
fun Fragment.openWebComponentWithParameters(
    component: WebComponent,
    vararg parameters: String
) {
    openWebComponent(component, parameters.toList())
}

fun Fragment.openChatbot(title: String) {
    startActivityFromFragment(
        activityClass = ChatbotActivity::class,
        extras = ChatbotActivity.createArguments(title)
    )
}

/**
 * iban may be null and is passed on as is.
 */
fun Fragment.openCheckIban(
    contractId: UUID,
    iban: String?
) {
    startActivityFromFragment(
        activityClass = CheckIbanActivity::class,
        extras = CheckIbanActivity.createArguments(
            contractId,
            iban
        )
    )
}

/**
 * Opens url in a custom tab whose toolbar uses colorPrimary and picks the receiving app itself.
 * When none of the three steps finds a handler, nothing starts and no error is raised.
 */
private fun launchCustomTab(
    context: Context,
    url: String,
    headers: Map<String, String>?
) {
    val customTabsIntent = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams
                .Builder()
                .setToolbarColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                .build()
        )
        .build()
    (headers?.takeIf { it.isNotEmpty() })?.let { headerEntries ->
        val bundle = Bundle()
        // Each header goes into a string bundle under Browser.EXTRA_HEADERS, which the browser may
        // send with the request. An empty map is treated like null and adds no bundle.
        headerEntries.forEach { (key, value) ->
            bundle.putString(key, value)
        }
        customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, bundle)
    }
    // The URL is set on the intent before resolving, so the lookups below match handlers of this
    // exact URL and scheme.
    customTabsIntent.intent.data = Uri.parse(url)

    // Use the default handler if it is a real app other than this one
    val defaultBrowserPackage =
        context.resolveActivityCompat(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?.takeIf { it.activityInfo != null }
            ?.takeIf { it.activityInfo.packageName != "android" }
            ?.takeIf { it.activityInfo.packageName != context.packageName }
            ?.activityInfo?.packageName

    // The filters drop a null activityInfo, the system resolver in package android (what
    // resolution returns when no default is chosen) and this app itself. What remains is a real
    // default, and launchUrl opens the tab there.
    defaultBrowserPackage?.let {
        return customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    // Otherwise send the tab to the default handler of plain http links
    val alternativeResolveInfo = context.resolveActivityCompat(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://")
        ),
        PackageManager.MATCH_DEFAULT_ONLY
    )?.takeIf { it.activityInfo != null }
        ?.takeIf { it.activityInfo.packageName != "android" }

    // The tab intent is copied and pinned to the resolved activity by both component and package,
    // so the copy skips resolution and keeps the custom-tab extras. Unlike step one, this step
    // does not exclude this app's own package.
    alternativeResolveInfo?.let { resolveInfo ->
        val chosenIntent = Intent(customTabsIntent.intent)
        chosenIntent.component = ComponentName(
            resolveInfo.activityInfo.packageName,
            resolveInfo.activityInfo.name
        )
        chosenIntent.`package` = resolveInfo.activityInfo.packageName

        return ContextCompat.startActivity(
            context,
            chosenIntent,
            customTabsIntent.startAnimationBundle
        )
    }

    // Last resort: any other app able to handle the intent, with a chooser if there are several
    val supportedBrowsers = context.queryActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
        .filter { it.activityInfo.packageName != context.packageName }
        .map { resolveInfo ->
            val chosenIntent = Intent(customTabsIntent.intent)
            // Each remaining candidate becomes its own explicit copy of the tab intent, so every
            // launch or chooser row targets one concrete activity.
            chosenIntent.component = ComponentName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name
            )
            chosenIntent.`package` = resolveInfo.activityInfo.packageName
            chosenIntent
        }

    when {
        // A single candidate is launched directly with no chooser; with an empty list neither
        // branch runs and the call ends silently.
        supportedBrowsers.size == 1 -> ContextCompat.startActivity(
            context,
            supportedBrowsers.first(),
            customTabsIntent.startAnimationBundle
        )
        // Several candidates: show a chooser seeded with the first, and list the others as initial
        // intents so each candidate appears as one row.
        supportedBrowsers.size > 1 -> {
            val first = supportedBrowsers.first()
            // A null title makes the system use its default chooser title.
            val chooserIntent = Intent.createChooser(first, null)
            // drop(1) leaves out the chooser's own target. Three candidates thus give one target
            // plus two initial intents, with no row listed twice.
            val initialIntents: Array<Parcelable> = supportedBrowsers.drop(1).toTypedArray()
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, initialIntents
            )
            return ContextCompat.startActivity(
                context,
                chooserIntent,
                customTabsIntent.startAnimationBundle
            )
        }
    }
}

/**
 * requireContext throws when the fragment is detached. headers defaults to null, which adds no
 * header bundle.
 */
fun Fragment.openCustomTab(url: String, headers: Map<String, String>? = null) {
    launchCustomTab(
        context = requireContext(),
        url = url,
        headers = headers
    )
}

fun Fragment.openContacts(contractId: UUID) {
    startActivityFromFragment(
        activityClass = ContactsActivity::class,
        extras = ContactsActivity.createArguments(contractId)
    )
}

fun Fragment.openSelfService(contractId: UUID) {
    startActivityFromFragment(
        activityClass = SelfServiceActivity::class,
        extras = SelfServiceActivity.createArguments(contractId)
    )
}

/**
 * clearTop = true adds FLAG_ACTIVITY_CLEAR_TOP, so a ContractDetailActivity already in the task
 * returns with the screens above it closed; false passes null, meaning no extra flags. The header
 * is shown unless showHeader is false.
 */
fun Fragment.openContractDetail(
    id: UUID,
    clearTop: Boolean = false,
    contractTypeId: UUID? = null,
    representation: Boolean? = null,
    showHeader: Boolean = true
) {
    startActivityFromFragment(
        activityClass = ContractDetailActivity::class,
        extras = ContractDetailActivity.buildExtras(
            id,
            contractTypeId,
            representation,
            showHeader
        ),
        flags = if (clearTop) Intent.FLAG_ACTIVITY_CLEAR_TOP else null
    )
}

/**
 * contractTypeId and representation default to null and are forwarded with the target unchanged.
 */
fun Fragment.openContractSelect(
    target: ContractSelectTarget,
    contractTypeId: UUID? = null,
    representation: Boolean? = null
) {
    startActivityFromFragment(
        activityClass = ContractSelectActivity::class,
        extras = ContractSelectActivity.buildBundle(
            target,
            contractTypeId,
            representation
        )
    )
}

/**
 * Each enquiry picker forwards the ids gathered so far in the order contract, category, type,
 * kind, reason: categories take one id, types two, kinds three and reasons four.
 */
fun Fragment.openEnquiryCategories(contractId: UUID) {
    startActivityFromFragment(
        activityClass = EnquiryCategoriesActivity::class,
        extras = EnquiryCategoriesActivity.createArgs(contractId)
    )
}

fun Fragment.openEnquiryTypes(contractId: UUID, categoryId: UUID) {
    startActivityFromFragment(
        activityClass = EnquiryTypesActivity::class,
        extras = EnquiryTypesActivity.createArguments(contractId, categoryId)
    )
}

fun Fragment.openEnquiryKinds(contractId: UUID, categoryId: UUID, typeId: UUID) {
    startActivityFromFragment(
        activityClass = EnquiryKindsActivity::class,
        extras = EnquiryKindsActivity.createArguments(contractId, categoryId, typeId)
    )
}

fun Fragment.openEnquiryReasons(contractId: UUID, categoryId: UUID, typeId: UUID, kindId: UUID) {
    startActivityFromFragment(
        activityClass = EnquiryReasonsActivity::class,
        extras = EnquiryReasonsActivity.createArguments(contractId, categoryId, typeId, kindId)
    )
}

/**
 * categoryName may be null and is passed on unchanged.
 */
fun Fragment.openDocumentCategory(categoryName: String?) {
    startActivityFromFragment(
        activityClass = DocumentCategoryActivity::class,
        extras = DocumentCategoryActivity.createArguments(categoryName)
    )
}

fun Fragment.openEventDetail(id: UUID, parent: EventDetailActivity.Parent) {
    startActivityFromFragment(
        activityClass = EventDetailActivity::class,
        extras = EventDetailActivity.buildArgs(id, parent)
    )
}

/**
 * Only contract and category ids are required; type, kind and reason may be null.
 * openCreateEnquiry is passed on to the info screen.
 */
fun Fragment.openEnquiryCategorizationInfo(
    contractId: UUID,
    categoryId: UUID,
    typeId: UUID?,
    kindId: UUID?,
    reasonId: UUID?,
    openCreateEnquiry: Boolean
) {
    startActivityFromFragment(
        activityClass = EnquiryCategorizationInfoActivity::class,
        extras = EnquiryCategorizationInfoActivity.createArgs(
            contractId,
            categoryId,
            typeId,
            kindId,
            reasonId,
            openCreateEnquiry
        )
    )
}

/**
 * Takes the same ids as openEnquiryCategorizationInfo, without the openCreateEnquiry flag.
 */
fun Fragment.openEnquiryCreate(
    contractId: UUID,
    categoryId: UUID,
    typeId: UUID?,
    kindId: UUID?,
    reasonId: UUID?
) {
    startActivityFromFragment(
        activityClass = EnquiryCreateActivity::class,
        extras = EnquiryCreateActivity.createArguments(
            contractId,
            categoryId,
            typeId,
            kindId,
            reasonId
        )
    )
}

fun Fragment.openEnquiryDetail(id: UUID) {
    startActivityFromFragment(
        activityClass = EnquiryDetailActivity::class,
        extras = EnquiryDetailActivity.createBundle(id)
    )
}

/**
 * showContractAndConditions is handed to the activities screen together with the contract id.
 */
fun Fragment.openAccountActivities(contractId: UUID, showContractAndConditions: Boolean) {
    startActivityFromFragment(
        activityClass = AccountActivitiesActivity::class,
        extras = AccountActivitiesActivity.createArguments(contractId, showContractAndConditions)
    )
}

/**
 * FLAG_ACTIVITY_CLEAR_TOP is always set, so when a TaxExemptionRequestActivity is already in the
 * task, every screen above it is removed. All values are nullable, and all but single default to
 * null.
 */
fun Fragment.openTaxExemptionRequest(
    single: Boolean?,
    amount: Int? = null,
    startDate: Date? = null,
    endYear: Int? = null
) {
    startActivityFromFragment(
        activityClass = TaxExemptionRequestActivity::class,
        extras = TaxExemptionRequestActivity.buildArgs(single, amount, startDate, endYear),
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    )
}

/**
 * Takes the same four nullable values as openTaxExemptionRequest, but all are required parameters
 * and no flag is added.
 */
fun Fragment.openTaxExemptionDateValidation(
    single: Boolean?,
    amount: Int?,
    startDate: Date?,
    endYear: Int?
) {
    startActivityFromFragment(
        activityClass = TaxExemptionDateValidationActivity::class,
        extras = TaxExemptionDateValidationActivity.buildArgs(
            single,
            amount,
            startDate,
            endYear
        )
    )
}

/**
 * Unlike the two previous tax exemption steps, every value except exemptionEndDate is non-null
 * here.
 */
fun Fragment.openTaxExemptionRequestConfirm(
    isSingleHousehold: Boolean,
    income: Int,
    startDate: Date,
    exemptionEndDate: Date?
) {
    startActivityFromFragment(
        activityClass = TaxExemptionRequestConfirmActivity::class,
        extras = TaxExemptionRequestConfirmActivity.createArguments(
            isSingleHousehold, income, startDate, exemptionEndDate
        )
    )
}

/**
 * The information type alone selects what InformationActivity receives.
 */
fun Fragment.openInformation(type: InformationListItem.InformationType) {
    startActivityFromFragment(
        activityClass = InformationActivity::class,
        extras = InformationActivity.createArguments(type)
    )
}
