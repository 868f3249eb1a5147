/*
 * RecyclerView adapter that shows each license as a title plus a formatted body with clickable
 * links.
 */
package app.license

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.base.fromHtml2
import app.binding.LicenseItemBinding
import app.ui.BindingViewHolder
import app.util.TextTransformationMethod

class LicensesAdapter : ListAdapter<License, BindingViewHolder<LicenseItemBinding>>(
    // Items never count as equal, so every submitted list is bound in full.
    object : DiffUtil.ItemCallback<License>() {
        override fun areItemsTheSame(oldItem: License, newItem: License): Boolean = false

        override fun areContentsTheSame(oldItem: License, newItem: License): Boolean = false
    }
) {

    // The text and both methods are set on every bind, because recycled views keep whatever the
    // previous row set.
    override fun onBindViewHolder(holder: BindingViewHolder<LicenseItemBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.licenseTitle.text = item.title
        // Newlines are turned into <br/> tags before fromHtml2, since HTML rendering would
        // otherwise join the lines; for example "A\nB" becomes "A<br/>B".
        holder.binding.licenseText.text = item.license.replace("\n", "<br/>").fromHtml2()
        holder.binding.licenseText.transformationMethod = TextTransformationMethod()
        // LinkMovementMethod makes link spans react to taps. Without it, links show but cannot be
        // clicked.
        holder.binding.licenseText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<LicenseItemBinding> {
        // Each row inflates its own LicenseItemBinding into the parent.
        return BindingViewHolder(parent, LicenseItemBinding::inflate)
    }
}
