/*
 * Shows a searchable list of documents whose contents come from DocumentSearchViewModel state.
 * Each text change in the menu's SearchView is passed to the view model, and invalidate renders
 * the resulting documents whenever state changes. A query saved in the instance state is kept in
 * pendingQuery until onCreateMenu can put it back into the SearchView. Download progress and
 * storage permission requests are observed from state in onViewCreated. The permission result is
 * reported back to the view model.
 */
package document.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import app.ui.BaseListFragment
import app.base.requestStoragePermission
import app.base.showDownloadState
import app.binding.FragmentDocumentSearchBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import document.DocumentListAdapter
import java.util.UUID

class DocumentSearchFragment :
    BaseListFragment<FragmentDocumentSearchBinding, DocumentListAdapter>(
        FragmentDocumentSearchBinding::documentSearchResults,
        FragmentDocumentSearchBinding::inflate
    ),
    MavericksView,
    DocumentListAdapter.OnDocumentClickListener,
    MenuProvider {

    private val viewModel: DocumentSearchViewModel by fragmentViewModel()
    private var searchView: SearchView? = null
    /**
     * Holds a restored query only until onCreateMenu applies it, then it is cleared so that a
     * later menu rebuild does not overwrite what the user typed.
     */
    private var pendingQuery: CharSequence? = null
    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. The granted flag is not passed on, because the view model
     * is only told that an update happened.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean -> onStoragePermissionResult(granted) }

    override fun createAdapter() = DocumentListAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            pendingQuery = savedInstanceState.getCharSequence("searchQuery")
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Stores null when no SearchView has been created yet.
        savedInstanceState.putCharSequence("searchQuery", searchView?.query)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_document_search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView?

        pendingQuery?.let { query ->
            searchView?.setQuery(query, false)
            pendingQuery = null
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing extra, because a search already runs on every text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.onSearchQueryChanged(newText)
                return true
            }
        })

        // Shows the field expanded rather than as an icon, and focuses it so typing can start
        // right away.
        searchView?.setIconifiedByDefault(false)
        searchView?.requestFocus()
    }

    /**
     * Returning false leaves every menu item to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun invalidate() {
        withState(viewModel) {
            val documents = it.documents
            // Loading and Fail states are ignored here, so the previous list and visibility stay
            // on screen until new results succeed.
            if (documents is Success) {
                val value = documents.invoke()
                if (value.isEmpty()) {
                    binding.noContent.visibility = View.VISIBLE
                    binding.documentSearchResults.visibility = View.INVISIBLE
                } else {
                    binding.noContent.visibility = View.INVISIBLE
                    binding.documentSearchResults.visibility = View.VISIBLE
                    // Only scroll to top if the list is actually different
                    val currentList = adapter.currentList
                    // This is a list equality check. For example, typing one more letter that
                    // still matches the same items gives an equal list, so the scroll position is
                    // kept.
                    if (currentList != value) {
                        binding.documentSearchResults.scrollToPosition(0)
                    }
                }

                // The list is submitted even when it is empty or unchanged, so the adapter always
                // mirrors the latest results.
                adapter.submitList(value)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // uniqueOnly keeps a value that was already delivered from being handled again when the
        // view is recreated.
        viewModel.onEach(DocumentSearchState::downloadDocument, uniqueOnly()) {
            showDownloadState(it, R.string.document_is_downloading)
        }
        // The block runs only when storagePermission becomes Success.
        viewModel.onAsync(DocumentSearchState::storagePermission, uniqueOnly()) {
            requestStoragePermission(storagePermissionLauncher)
        }

        // Tied to the view lifecycle so the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onDocumentClick(document: UUID) {
        viewModel.loadDocument(document)
    }

    private fun onStoragePermissionResult(granted: Boolean) {
        viewModel.onStoragePermissionUpdate()
    }

    companion object
}
