/*
 * Lists the items of one InformationType. newInstance stores the type as Mavericks args, and the
 * view model's initial state is built from them and loads the matching items. invalidate then
 * pushes each loaded list into the adapter. Row taps come back through OnInformationClickListener
 * and open the news or event detail screen.
 */
package de.miritra.brarator.information

import app.base.openEventDetail
import app.base.openNewsDetail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.FragmentInformationBinding
import de.miritra.brarator.event.detail.EventDetailActivity
import de.miritra.brarator.information.InformationAdapter.OnInformationClickListener
import de.miritra.brarator.information.InformationListItem.InformationType
import java.util.UUID
import app.ui.BaseListFragment

class InformationFragment : BaseListFragment<FragmentInformationBinding, InformationAdapter>(
    FragmentInformationBinding::informationList,
    FragmentInformationBinding::inflate
), MavericksView, OnInformationClickListener {

    private val viewModel: InformationViewModel by fragmentViewModel()

    companion object {
        fun newInstance(
            informationType: InformationType
        ) = InformationFragment().apply { arguments = informationType.asMavericksArgs() }
    }

    override fun createAdapter() = InformationAdapter(this)

    /**
     * Only Success submits a list. While loading or after a failure, the adapter keeps showing the
     * last list it received.
     */
    override fun invalidate() = withState(viewModel) {
        if (it.informationList is Success) {
            adapter.submitList(it.informationList())
        }
    }

    override fun onInformationClick(type: InformationType, id: UUID) = when (type) {
        InformationType.NEWS  -> openNewsDetail(id)
        // The INFORMATION parent tells the event detail screen where it was opened from.
        InformationType.EVENT -> openEventDetail(id, EventDetailActivity.Parent.INFORMATION)
    }
}
