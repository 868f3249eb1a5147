/*
 * Screen that lists licenses. It gets a LicensesViewModel scoped to this fragment, and on each
 * Mavericks invalidate it pushes a loaded list into the adapter.
 */
package app.license

import app.binding.FragmentLicensesBinding
import app.ui.BaseListFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

class LicensesFragment : BaseListFragment<FragmentLicensesBinding, LicensesAdapter>(
    listViewGetter = { it.licensesList },
    bindingFactory = FragmentLicensesBinding::inflate,
), MavericksView {

    private val viewModel: LicensesViewModel by fragmentViewModel()

    override fun createAdapter(): LicensesAdapter = LicensesAdapter()

    // Only Success updates the list. Loading, Fail and Uninitialized leave the rows the adapter
    // already shows.
    override fun invalidate(): Unit = withState(viewModel) {
        when (val licenses = it.licenses) {
            is Success -> requireAdapter().submitList(licenses())
            else -> Unit
        }
    }
}
