package membership

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import api.BaseProfileFragment
import app.binding.FragmentMembershipcardBinding
import app.util.getOrNull
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState

class MembershipFragment : BaseProfileFragment<FragmentMembershipcardBinding>(
    FragmentMembershipcardBinding::membershipList,
    null,
    FragmentMembershipcardBinding::inflate
) {
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        // Membership screen hides logout even though the parent menu contributes it.
        val logoutItem = menu.findItem(R.id.action_logout)
        logoutItem.isVisible = false
    }

    override fun invalidate() {
        super.invalidate()

        withState(viewModel) { state ->
            if (state.clientName is Success) {
                val clientName = state.clientName().getOrNull()

                binding.clientName.text = clientName
                // A missing name hides the label instead of showing empty space.
                binding.clientName.visibility = if (clientName != null) View.VISIBLE else View.GONE
            }
        }
    }

    private val binding get() = getBinding()
}
