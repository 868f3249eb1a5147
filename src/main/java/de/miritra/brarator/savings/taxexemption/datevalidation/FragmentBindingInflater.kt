/*
 * Adapts the binding's three-argument inflate function to the inflater type BaseBindingFragment
 * takes, by delegating this function object to it.
 */
package de.miritra.brarator.savings.taxexemption.datevalidation

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentTaxExemptionValidationBinding

internal object FragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTaxExemptionValidationBinding by FragmentTaxExemptionValidationBinding::inflate
