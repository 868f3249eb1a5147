/*
 * Shows the street, postal code and city it was given as a read-only confirmation, and on OK
 * returns to the start tab of the main screen. newInstance stores the three values in the
 * arguments bundle. onViewCreated reads them back under the same keys, so the key strings in both
 * places must stay identical.
 */
package de.miritra.brarator.profile.addresseditconfirm

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.base.openMainWithNavigation
import app.binding.FragmentProfileAddressEditConfirmBinding
import app.home.HomeTab
import app.ui.BaseBindingFragment

class AddressEditConfirmFragment :
    BaseBindingFragment<FragmentProfileAddressEditConfirmBinding>(FragmentProfileAddressEditConfirmBinding::inflate) {

    companion object {

        /**
         * Any value may be null; it is stored as null and later shown as empty text.
         */
        fun newInstance(street: String?, postalCode: String?, city: String?): AddressEditConfirmFragment {
            val fragment = AddressEditConfirmFragment()
            fragment.arguments = bundleOf(
                "street" to street,
                "postalCode" to postalCode,
                "city" to city
            )
            return fragment
        }

    }


    /**
     * Main is brought to the top and this screen closes, dropping the edit screens from the back stack, so Back cannot return to this
     * confirmation; the view parameter is not used.
     */
    private fun startNavigation(fragment: AddressEditConfirmFragment, view: View) {
        fragment.openMainWithNavigation(HomeTab.START, close = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so build it
        // through newInstance; a missing key gives null.
        val street = requireArguments().getString("street")
        val postalCode = requireArguments().getString("postalCode")
        val city = requireArguments().getString("city")
        binding.streetValue.text = street
        binding.postalCodeValue.text = postalCode
        binding.cityValue.text = city
        binding.actionOk.setOnClickListener {
            startNavigation(this, it)
        }
    }

}
