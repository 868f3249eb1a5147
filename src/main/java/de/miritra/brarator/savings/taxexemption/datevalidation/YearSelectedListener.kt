/*
 * Feeds spinner selections back into DateValidationFragment by parsing the year string at the
 * reported position and passing it to setEndYear. years must be the list backing the adapter,
 * since position indexes it directly.
 */
package de.miritra.brarator.savings.taxexemption.datevalidation

import android.view.View
import android.widget.AdapterView
import java.util.Calendar

internal class YearSelectedListener(private val years: List<String>, private val fragment: DateValidationFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = years[position].toInt()
        fragment.setEndYear(years[position].toInt())
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }

}
