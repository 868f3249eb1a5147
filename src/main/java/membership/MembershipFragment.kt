/*
 * Membership card screen on the profile fragment base. It hides the logout menu item and shows the
 * client name once it has loaded.
 */
package membership

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import api.BaseProfileFragment
import app.binding.FragmentMembershipCardBinding
import app.util.value
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState

class MembershipFragment : BaseProfileFragment<FragmentMembershipCardBinding>(
    FragmentMembershipCardBinding::membershipList,
    null,
    FragmentMembershipCardBinding::inflate
) {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateMenu(menu, menuInflater)

        val logoutItem = menu.findItem(R.id.action_logout)
        // Hidden after the base class has populated the menu, so this screen offers no logout
        // action.
        logoutItem.isVisible = false
    }

    override fun invalidate() {
        super.invalidate()

        withState(viewModel) { state ->
            if (state.clientName is Success) {
                val clientName = state.clientName()?.value

                binding.clientName.text = clientName
                // A Success with no value hides the field rather than showing empty text.
                binding.clientName.visibility = if (clientName != null) View.VISIBLE else View.GONE
            }
        }
    }
}
