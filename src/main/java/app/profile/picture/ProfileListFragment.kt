/*
 * Supplies its view binding's list, membership card action and inflate function to
 * BaseProfileFragment.
 */
package app.profile.picture

import api.BaseProfileFragment
import app.binding.FragmentProfileBinding

class ProfileListFragment :
    BaseProfileFragment<FragmentProfileBinding>(
        FragmentProfileBinding::profileList,
        FragmentProfileBinding::actionMembershipCard,
        FragmentProfileBinding::inflate
    )
