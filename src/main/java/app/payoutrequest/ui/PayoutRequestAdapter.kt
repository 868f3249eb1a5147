/*
 * Displays payout requests in a RecyclerView. The DiffUtil callback matches rows by id and redraws
 * a row only when the whole item differs. Each bound row gets four text values from its item.
 */
package app.payoutrequest.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.PayoutRequestItemBinding
import de.miritra.brarator.savings.payoutrequest.PayoutRequest
import app.ui.BindingViewHolder

class PayoutRequestAdapter :
    ListAdapter<PayoutRequest, BindingViewHolder<PayoutRequestItemBinding>>(object :
        DiffUtil.ItemCallback<PayoutRequest>() {
        override fun areContentsTheSame(oldItem: PayoutRequest, newItem: PayoutRequest): Boolean {
            return oldItem == newItem
        }

        /**
         * Equal ids mark the same row, so an item whose amounts changed is updated in place and
         * not removed and re-inserted.
         */
        override fun areItemsTheSame(oldItem: PayoutRequest, newItem: PayoutRequest): Boolean {
            return oldItem.id == newItem.id
        }

    }) {

    init {
        // Scroll position is restored only once the list has items, so restoring against an empty
        // first load does not lose it.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PayoutRequestItemBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.payoutAmountValue.text = item.payoutAmount
        holder.binding.consumedAmountValue.text = item.consumedAmount
        holder.binding.beginValue.text = item.begin
        holder.binding.endValue.text = item.end
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<PayoutRequestItemBinding> {
        return BindingViewHolder(parent, PayoutRequestItemBinding::inflate)
    }
}
