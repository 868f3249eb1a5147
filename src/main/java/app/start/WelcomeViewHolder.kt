/*
 * Renders a WelcomeItem as a time-of-day greeting followed by the name, plus a contract-number
 * line shown only when one is set.
 */
package app.start

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BindingViewHolder
import app.binding.StartWelcomeItemBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import java.util.Calendar

class WelcomeViewHolder(parent: ViewGroup):
    BindingViewHolder<WelcomeItem, StartWelcomeItemBinding>(parent, StartWelcomeItemBinding::inflate) {

    override fun bind(item: WelcomeItem) {
        val time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // HOUR_OF_DAY runs 0–23, so 11–17 is day, 18–23 is evening and 0–10 is morning. For
        // example, 10:59 reads hour 10 and gets the morning text.
        val greeting = when (time) {
            in 11..17 -> R.string.start_welcome_day
            in 18..24 -> R.string.start_welcome_evening
            else -> R.string.start_welcome_morning
        }
        // The CRLF puts the name on a second line, as in "<greeting>\r\nMr Smith!".
        var welcomeMessage = itemContext.getString(greeting) + "\r\n"
        if (item.salutation != null) {
            welcomeMessage += item.salutation + " "
        }
        welcomeMessage += item.displayName + "!"
        binding.welcomeMessage.text = welcomeMessage

        // Without a contract number the line is hidden.
        binding.contractNumber.isVisible = item.contractNumber != null
        // When the number is absent the text is left as it was, but the line is already hidden.
        if (item.contractNumber != null) {
            val contractMessage = itemContext.getString(R.string.start_welcome_your_contract_id) + " " + item.contractNumber
            binding.contractNumber.text = contractMessage
        }
    }

    companion object
}
