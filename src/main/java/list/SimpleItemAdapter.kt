/*
 * Shows each Labeled item as one line holding its label. Taps reach the listener with the item's
 * id.
 */
package list

import app.binding.ItemSelectSimpleBinding

class SimpleItemAdapter<T : Labeled>(listener: Listener) :
    BaseListAdapter<T, ItemSelectSimpleBinding>(listener, ItemSelectSimpleBinding::inflate) {

    override fun bind(binding: ItemSelectSimpleBinding, item: T) {
        binding.simpleText.text = item.label
    }
}
