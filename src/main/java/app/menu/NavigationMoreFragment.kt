/*
 * Builds the "More" tab's menu list from view-model state and routes each tapped menu id to an
 * activity, web component, static page or action. onViewCreated subscribes to the contacts and
 * logout results. invalidate refills the adapter only once all five loaded fields have succeeded.
 * createAdapter supplies the click callback that maps menu ids to destinations. Contact and logout
 * taps do not navigate directly; they call the view model, and the subscriptions react to the
 * outcome.
 */
package app.menu

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import contract.select.ContractSelectTarget
import app.binding.FragmentNavigationMoreBinding
import app.ui.BaseListFragment
import de.miritra.brarator.customtab.CustomTabActivity
import de.miritra.brarator.enquiry.list.EnquiriesActivity
import de.miritra.brarator.savings.overview.SavingActivity
import de.miritra.brarator.settings.SettingsActivity
import de.miritra.brarator.staticcontent.StaticContent
import app.base.openContacts
import app.base.openContractSelect
import app.base.openCustomTab
import app.base.openLoginWithCredentials
import app.base.openStaticContentFragment
import app.base.openWebComponentWithParameters
import app.base.showError
import app.base.startActivityFromFragment
import app.home.HomeTab
import app.home.HomeTabProvider
import app.util.value
import app.attachment.WebComponent

/**
 * Top level fragment showing the "More" tab of the navigation.
 */
class NavigationMoreFragment : BaseListFragment<FragmentNavigationMoreBinding, NavigationMoreAdapter>(FragmentNavigationMoreBinding::list, FragmentNavigationMoreBinding::inflate), MavericksView, HomeTabProvider {

    override fun homeTab() = HomeTab.MORE

    private val viewModel: NavigationMoreViewModel by fragmentViewModel()

    /**
     * Holds the most recently created logout confirmation; each logout tap builds and shows a new
     * dialog and replaces this reference.
     */
    private var logoutDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The divider takes the layout manager's orientation so separators match the list
        // direction.
        recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), layoutManager.orientation))
        // uniqueOnly makes each successful contact lookup navigate once, not again when the same
        // state is delivered after the view is recreated. Without a contract id, the user first
        // picks a contract for the CONTACTS target.
        viewModel.onAsync(NavigationMoreState::openContacts, uniqueOnly(), onSuccess = {
            val contractId = it.value
            if (contractId != null)
                openContacts(contractId)
            else
                openContractSelect(target = ContractSelectTarget.CONTACTS)
        })
        // On success the login screen opens; on failure the error is shown and the user stays
        // here.
        viewModel.onAsync(NavigationMoreState::logout, uniqueOnly(),
                onFail = {
                    showError(it)
                },
                onSuccess = {
                    openLoginWithCredentials()
                })
    }

    /**
     * Until every field is Success, the adapter is left as it was. Once all have succeeded, each
     * of the invoke calls returns its loaded value.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.savings is Success
                && state.terms is Success
                && state.termsLabel is Success
                && state.webComponents is Success
                && state.disclaimer is Success
        ) {
            // The terms label may succeed with an empty optional, so value passes null through to
            // the adapter.
            adapter.updateItems(state.savings()!!, state.terms()!!, state.termsLabel()?.value, state.webComponents()!!, state.disclaimer()!!)
        }
    }

    override fun createAdapter() = NavigationMoreAdapter(requireContext()) {
        when (it) {
            R.id.menu_faq -> openWebComponentWithParameters(WebComponent.FAQ)
            R.id.menu_settings -> startActivityFromFragment(SettingsActivity::class)
            // SAVINGS_CONTRACTS in the enabled web components selects the web version. If
            // webComponents has not loaded, the call yields null, null == true is false, and
            // SavingActivity opens instead.
            R.id.menu_saving -> withState(viewModel) {
                if (it.webComponents()?.contains(WebComponent.SAVINGS_CONTRACTS) == true) {
                    openWebComponentWithParameters(WebComponent.SAVINGS_CONTRACTS)
                } else {
                    startActivityFromFragment(SavingActivity::class)
                }
            }
            // Logout needs confirmation. The positive button calls refreshLogin, and the cancel
            // button only dismisses the dialog.
            R.id.menu_logout -> {
                logoutDialog = AlertDialog.Builder(requireContext())
                        .setMessage(R.string.confirm_logout)
                        .setPositiveButton(R.string.action_logout) { _, _ -> viewModel.refreshLogin() }
                        .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                        .create()
                        .apply { show() }
            }
            R.id.menu_calendar -> openWebComponentWithParameters(WebComponent.CALENDAR)
            R.id.menu_marketplace -> openWebComponentWithParameters(WebComponent.MARKETPLACE)
            R.id.menu_disclaimer -> openStaticContentFragment(StaticContent.ContentType.DISCLAIMER)
            R.id.menu_enquiries -> startActivityFromFragment(EnquiriesActivity::class)
            R.id.menu_custom -> startActivityFromFragment(CustomTabActivity::class)
            R.id.menu_eed -> openWebComponentWithParameters(WebComponent.ENERGY_EFFICIENCY_DIRECTIVE)
            R.id.menu_warn_monitor -> openWebComponentWithParameters(WebComponent.WARN_MONITOR)
            R.id.menu_image_gallery -> openWebComponentWithParameters(WebComponent.IMAGE_GALLERY)
            R.id.menu_terms -> openStaticContentFragment(StaticContent.ContentType.TERMS)
            R.id.menu_privacy_policy -> openStaticContentFragment(StaticContent.ContentType.PRIVACY_POLICY)
            R.id.menu_notice -> openStaticContentFragment(StaticContent.ContentType.LEGAL_NOTICE)
            // This only starts the lookup. Navigation happens in the openContacts subscription set
            // up in onViewCreated.
            R.id.menu_contact -> viewModel.loadOpenContact()
            // The website address comes from a string resource and opens in a custom tab rather
            // than in an in-app screen.
            R.id.menu_website -> openCustomTab(getString(R.string.more_website_url))
        }
    }
}
