/*
 * Lists one category's documents, driven by a Mavericks DocumentsViewModel whose state supplies
 * the documents, the title, download progress and permission requests. A tap on a document is
 * passed to loadDocument. A successful storagePermission value triggers a system permission
 * request, and its answer goes back through onStoragePermissionUpdate. Each invalidate pushes the
 * current list to the adapter and sets the activity title.
 */
package de.miritra.brarator.document.category

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.base.requestStoragePermission
import app.base.showDownloadState
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.ui.BaseListFragment
import app.binding.FragmentDocumentCategoryBinding
import document.DocumentListAdapter
import app.documents.DocumentCategoryState
import app.documents.DocumentsViewModel
import java.util.UUID

class DocumentCategoryFragment :
    BaseListFragment<FragmentDocumentCategoryBinding, DocumentListAdapter>(
        FragmentDocumentCategoryBinding::documentList,
        FragmentDocumentCategoryBinding::inflate
    ), MavericksView, DocumentListAdapter.OnDocumentClickListener {
    companion object {
        fun newInstance(category: String?): DocumentCategoryFragment {
            return DocumentCategoryFragment().apply {
                // "mavericks:arg" is the argument key Mavericks reads when it builds the view
                // model's initial state, so the category reaches the state this way.
                arguments = bundleOf("mavericks:arg" to category)
            }
        }
    }

    private val viewModel: DocumentsViewModel by fragmentViewModel()

    /**
     * The result callback ignores the granted flag and only tells the view model to check again.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.onStoragePermissionUpdate()
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            val documents = state.documents
            // While documents are loading or have failed, the adapter keeps its previous list.
            if (documents is Success) {
                adapter.submitList(documents())
            }
            // A null category falls back to the default category title.
            requireActivity().title = state.category ?: getString(R.string.default_document_category)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With uniqueOnly, a value that was already delivered is not delivered again when the view
        // is recreated.
        viewModel.onEach(DocumentCategoryState::downloadDocument, uniqueOnly()) {
            showDownloadState(it, R.string.document_is_downloading)
        }

        // The trailing lambda runs only when storagePermission reaches Success.
        viewModel.onAsync(DocumentCategoryState::storagePermission, uniqueOnly()) {
            requestStoragePermission(permissionLauncher)
        }
    }

    /**
     * The fragment itself receives document clicks through onDocumentClick.
     */
    override fun createAdapter(): DocumentListAdapter = DocumentListAdapter(this)

    override fun onDocumentClick(document: UUID) {
        viewModel.loadDocument(document)
    }
}
