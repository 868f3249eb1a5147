/*
 * Shows a list of self-service items and, on click, either orders a certificate or downloads a
 * form through the view model. invalidate fills the adapter and a map from item id to type that
 * onItemClick checks. A certificate order result is kept in certificateRequest and shown in a
 * dialog that cannot be cancelled. That field is saved to the bundle, restored in onCreate and
 * shown again in onStart, while onStop cancels a showing dialog. Only the OK button clears the
 * field and navigates to the living tab.
 */
package de.miritra.brarator.selfservice

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import de.miritra.brarator.selfservice.SelfServiceListItem.ItemType

import app.base.openMainWithNavigation
import app.base.requestStoragePermission
import app.base.showDownloadState
import app.base.showError

import app.home.HomeTab

import list.BaseListAdapter
import list.BaseListFragment
import list.SimpleItemAdapter

import java.util.UUID

import selfservice.SelfServiceState
import selfservice.SelfServiceViewModel

class SelfServiceFragment : BaseListFragment<SelfServiceListItem>(R.string.header_forms), MavericksView,
    BaseListAdapter.Listener {

    companion object {
        fun newInstance(contractId: UUID): SelfServiceFragment {
            val downloadFragment = SelfServiceFragment()
            downloadFragment.arguments = contractId.asMavericksArgs()
            return downloadFragment
        }
    }

    private val viewModel: SelfServiceViewModel by fragmentViewModel()

    /**
     * Rebuilt by invalidate from each successful list; while null, onItemClick treats every id as
     * a form.
     */
    private var certificateTypes: Map<UUID, ItemType>? = null

    /**
     * Order result the user has not yet acknowledged; it survives recreation through the saved
     * state bundle.
     */
    private var certificateRequest: CertificateRequest? = null
    private var dialog: Dialog? = null

    // The permission result is ignored; the view model re-checks the permission itself.
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.retryDownloadForm()
        }

    private fun showCertificateDialog(certificateRequest: CertificateRequest) {
        this.certificateRequest = certificateRequest
        // SUCCESS and INFO get their own titles; any other status falls back to the error title.
        @StringRes val title = when (certificateRequest.status) {
            CertificateRequest.Status.SUCCESS -> R.string.success_certificate
            CertificateRequest.Status.INFO -> R.string.info
            else -> R.string.error_certificate
        }
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(certificateRequest.message)
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                this.certificateRequest = null
                // Clearing both fields before dismissing keeps onStart from showing this dialog
                // again.
                dialog = null
                dialogInterface.dismiss()
                openMainWithNavigation(HomeTab.LIVING)
            }
            .setCancelable(false)
            .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("certificateRequest", certificateRequest)
    }

    override fun createAdapter() = SimpleItemAdapter<SelfServiceListItem>(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // uniqueOnly delivers each state value once, so a re-created view does not replay the same
        // download, order or permission event.
        viewModel.onEach(SelfServiceState::downloadForm, uniqueOnly()) {
            showDownloadState(it, R.string.form_is_downloading)
        }
        viewModel.onAsync(SelfServiceState::certificateOrder, uniqueOnly(), onFail = { showError(it) }) {
            showCertificateDialog(it)
        }

        viewModel.onAsync(
            SelfServiceState::storagePermission,
            uniqueOnly()
        ) {
            requestStoragePermission(resultLauncher)
        }
    }

    override fun onStart() {
        super.onStart()
        // Shows the dialog again after a restore, or after onStop cancelled it.
        certificateRequest?.apply { showCertificateDialog(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The typed getParcelable overload exists only from API 33; older versions cast the
            // untyped result, which gives null on a type mismatch.
            certificateRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("certificateRequest", CertificateRequest::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Parcelable>("certificateRequest") as? CertificateRequest
            }
        }
    }

    override fun onStop() {
        super.onStop()
        dialog?.apply {
            // Cancelling leaves certificateRequest set, so onStart shows the dialog again when the
            // fragment returns.
            if (isShowing) cancel()
        }
    }

    // Certificates are ordered, every other item is downloaded as a form.
    override fun onItemClick(id: UUID) {
        if (certificateTypes?.get(id) == ItemType.CERTIFICATE) {
            viewModel.orderCertificate(id)
        } else {
            viewModel.loadDownloadForm(id)
        }
    }

    /**
     * Only a Success list updates the adapter and the map; loading or failed states keep the
     * previous items.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.items is Success) {
            val newItems = (state.items as Success<List<SelfServiceListItem>>).invoke()
            // With duplicate ids, the last item's type wins.
            certificateTypes = newItems.associate { item -> item.id to item.itemType }
            adapter.setItems(newItems)
        }
    }
}
