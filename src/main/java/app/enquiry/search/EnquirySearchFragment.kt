/*
 * Sends each change of the toolbar search text to the view model and lists the enquiries that its
 * state holds. invalidate redraws the list from that state. A tap asks the view model to load
 * details, and the onAsync handler turns that result into either a web component or the native
 * detail screen.
 */
package app.enquiry.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import app.attachment.WebComponent
import app.base.openEnquiryDetail
import app.base.openWebComponent
import app.binding.EnquirySearchBinding
import app.ui.BaseListFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.brarator.wohnbauprenzlaufriedrich.R
import enquiry.list.EnquiryListAdapter
import java.util.UUID

/**
 * Searches the enquiries by the text typed in the toolbar; a row opens the details as the
 * enquiries tab does.
 */
class EnquirySearchFragment :
    BaseListFragment<EnquirySearchBinding, EnquiryListAdapter>(
        EnquirySearchBinding::searchResults,
        EnquirySearchBinding::inflate
    ),
    MavericksView,
    EnquiryListAdapter.OnEnquiryClickListener,
    MenuProvider {

    private val viewModel: EnquirySearchViewModel by fragmentViewModel()

    /**
     * The two strings are the labels the adapter shows for unsent and failed enquiries.
     */
    override fun createAdapter() = EnquiryListAdapter(
        getString(R.string.enquiry_state_unsent),
        getString(R.string.enquiry_state_error),
        this
    )

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_enquiry_search, menu)

        val searchView = menu.findItem(R.id.action_search).actionView as SearchView?
        // The restored query is set before the listener, so restoring does not search again.
        withState(viewModel) { searchView?.setQuery(it.currentSearch, false) }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks submit as handled, so the SearchView starts no search action of
            // its own; results already follow each text change.
            override fun onQueryTextSubmit(query: String): Boolean = true

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.setCurrentSearch(newText)
                return true
            }
        })
        // Shows the field expanded and focused at once, rather than as an icon to tap.
        searchView?.setIconifiedByDefault(false)
        searchView?.requestFocus()
    }

    /**
     * Returning false leaves every menu item selection to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun invalidate() {
        withState(viewModel) {
            // Until all three values are loaded, the list keeps whatever it showed last.
            if (it.enquiries is Success && it.detailsEnabled is Success && it.subjectEnabled is Success) {
                val enquiries = it.enquiries()
                if (enquiries.isEmpty()) {
                    binding.noContent.visibility = View.VISIBLE
                    recyclerView.visibility = View.INVISIBLE
                } else {
                    binding.noContent.visibility = View.INVISIBLE
                    recyclerView.visibility = View.VISIBLE
                }
                adapter.submitEnquiries(enquiries, it.detailsEnabled(), it.subjectEnabled())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A parameter list means the details are shown in a web component, otherwise natively.
        viewModel.onAsync(EnquirySearchState::details, uniqueOnly()) { (enquiryId, parameters) ->
            if (parameters != null) {
                openWebComponent(WebComponent.ENQUIRY_DETAILS, parameters)
            } else {
                openEnquiryDetail(enquiryId)
            }
        }
        // Tied to the view's lifecycle, so the provider is removed when the view is destroyed and
        // is not added twice after the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    /**
     * The loaded result comes back as the details state and is handled in onViewCreated.
     * uniqueOnly there keeps a recreated view from opening the same details again.
     */
    override fun onEnquiryClick(id: UUID) = viewModel.loadDetails(id)
}
