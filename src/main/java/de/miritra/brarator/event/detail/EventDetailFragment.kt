/*
 * Renders one event's title, HTML description, start and end period, and optional picture from the
 * Mavericks view model state. newInstance stores the id as Mavericks args for the fragment's view
 * model. onViewCreated sets up the formatters, the description's text handling and the static
 * labels. invalidate fills the views only once the event state is Success, so it leaves them
 * unchanged while the event is loading or has failed.
 */
package de.miritra.brarator.event.detail

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.bumptech.glide.Glide
import app.base.fromHtml2
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.EventDetailBinding
import eventdetail.EventDetailViewModel
import java.text.DateFormat
import java.util.Locale
import java.util.UUID
import app.ui.BaseBindingFragment
import util.PlainTransformationMethod

class EventDetailFragment :
    BaseBindingFragment<EventDetailBinding>(EventDetailBinding::inflate),
    MavericksView {

    private val viewModel: EventDetailViewModel by fragmentViewModel()

    /**
     * Both formatters are set in onViewCreated; if invalidate runs before that, the lateinit
     * access throws.
     */
    private lateinit var dateFormat: DateFormat
    private lateinit var timeFormat: DateFormat

    override fun invalidate() {
        withState(viewModel) { state ->
            when (val detail = state.event) {
                is Success -> {
                    val event = detail.invoke()
                    binding.eventTitle.text = event.title
                    // Raw newlines become <br/> before HTML parsing, because HTML parsing would
                    // otherwise collapse them.
                    binding.eventDescription.text = event.description.replace("\n", "<br/>").fromHtml2()
                    val start = getString(
                        R.string.pattern_event_date_time,
                        dateFormat.format(event.start),
                        timeFormat.format(event.start)
                    )
                    val end = getString(
                        R.string.pattern_event_date_time,
                        dateFormat.format(event.end),
                        timeFormat.format(event.end)
                    )
                    // Start and end go on separate lines, matching the two-line label text set in
                    // onViewCreated.
                    binding.eventPeriod.text = "$start\n$end"
                    // When there is no picture, the image view keeps whatever it already shows.
                    event.picture?.let {
                        Glide.with(requireContext()).load(it).into(binding.eventPicture)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.eventDescription.transformationMethod = PlainTransformationMethod()
        // LinkMovementMethod makes the links in the parsed description clickable.
        binding.eventDescription.movementMethod = LinkMovementMethod.getInstance()
        // Locale.US fixes only the format pattern; the label words still come from localized
        // resources, for example producing "Start:\nEnd:".
        binding.eventPeriodLabels.text = String.format(
            Locale.US,
            "%s:\n%s:",
            getString(R.string.event_date_start),
            getString(R.string.event_date_end)
        )
        dateFormat = android.text.format.DateFormat.getDateFormat(activity)
        timeFormat = android.text.format.DateFormat.getTimeFormat(activity)
    }

    companion object {
        fun newInstance(id: UUID): EventDetailFragment = EventDetailFragment().apply {
            arguments = id.asMavericksArgs()
        }
    }
}
