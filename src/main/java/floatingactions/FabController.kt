/*
 * Sets up a floating action area from a FabConfig in one of three modes: a single chatbot button,
 * an expandable action menu, or a single enquiry button. bind picks the mode and wires click
 * handlers that forward to FabListener. The menu branch returns early after showing the menu and
 * hiding the single button, while the other two branches share the final lines that do the
 * reverse. configureFab supplies the chatbot's colors, icon and title, using app resources
 * wherever a config value is null.
 */
package floatingactions

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import app.base.dipToPxInt
import app.binding.FabMenuBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import com.github.clans.fab.FloatingActionButton

/**
 * When forceEnquiries is true, bind skips the chatbot even if config.chatbot is set, so it falls
 * through to the menu or the enquiry-only button.
 */
class FabController(view: View, private val listener: FabListener, private val forceEnquiries: Boolean = false) {

    private val binding = FabMenuBinding.bind(view)

    /**
     * Every branch sets the visibility of both the single button and the menu, so calling bind
     * again with a different config switches modes cleanly; click listeners are overwritten each
     * time.
     */
    fun bind(config: FabConfig) {
        val fab: FloatingActionButton
        // The chatbot takes the single button unless enquiries are forced.
        if (config.chatbot && !forceEnquiries) {
            val title = configureFab(binding.fab, config)
            fab = binding.fab
            fab.setOnClickListener { onChatbotClick(title, it) }
        } else if (config.damageReport || config.appointmentManagement) {
            binding.fabMenu.setOnMenuToggleListener { setFabVisible(toggleState = it) }
            if (config.damageReport) {
                binding.actionDamageReport.setOnClickListener { onDamageReportClick(it) }
                // An enabled action is visible only if the menu is already open and otherwise
                // stays INVISIBLE, keeping its space; disabled actions are GONE.
                binding.actionDamageReport.visibility = if (binding.fabMenu.isOpened) View.VISIBLE else View.INVISIBLE
            } else {
                binding.actionDamageReport.visibility = View.GONE
            }
            if (config.appointmentManagement) {
                binding.actionAppointmentManagement.setOnClickListener { onAppointmentClick(it) }
                binding.actionAppointmentManagement.visibility = if (binding.fabMenu.isOpened) View.VISIBLE else View.INVISIBLE
            } else {
                binding.actionAppointmentManagement.visibility = View.GONE
            }
            binding.actionEnquiry.setOnClickListener { onEnquiryClick(it) }
            binding.fabMenu.setIconAnimated(false)
            binding.fab.visibility = View.GONE
            binding.fabMenu.visibility = View.VISIBLE
            binding.fabMenu.invalidate()

            // Returning here skips the shared lines below, which would show the single button and
            // hide the menu.
            return
        } else {
            fab = binding.fab
            // Enquiry-only mode uses fixed resource colors and ignores the chatbot colors in the
            // config.
            fab.setColorNormalResId(R.color.fab)
            fab.setColorPressedResId(R.color.fab_pressed)
            fab.setOnClickListener { onEnquiryOnlyClick(it) }
        }

        fab.visibility = View.VISIBLE
        binding.fabMenu.visibility = View.GONE
    }

    private fun configureFab(fab: FloatingActionButton, config: FabConfig): String {
        // A null color string falls back to R.color.fab; a non-null one must be in a format
        // Color.parseColor accepts, or it throws.
        val color = config.chatbotBackgroundColor
                ?.let { Color.parseColor(it) }
                ?: ContextCompat.getColor(context, R.color.fab)
        // Pressed color: the normal color blended 20% towards black.
        val colorPressed = ColorUtils.blendARGB(color, Color.BLACK, 0.2f)
        fab.setColorNormal(color)
        fab.setColorPressed(colorPressed)

        val fabTitle = config.chatbotTitle
                ?: context.getString(R.string.action_chatbot)

        // With a configured icon, the bundled chatbot drawable is shown as a placeholder while it
        // loads; without one, that drawable is loaded directly.
        val icon = config.chatbotIcon
                ?.let { Glide.with(context).load(it).placeholder(R.drawable.ic_chatbot_conversation) }
                ?: Glide.with(context).load(R.drawable.ic_chatbot_conversation)

        // The icon is sized to 24 dp converted to pixels for the current screen density.
        icon.override(24.dipToPxInt(context)).into(fab)
        fab.contentDescription = fabTitle

        // The returned title is what the click handler passes to onChatbotOpen, so it matches the
        // content description.
        return fabTitle
    }

    private val context: Context
        get() = binding.root.context

    private fun onChatbotClick(title: String, v: View) {
        listener.onChatbotOpen(title)
    }

    /**
     * toggleState is true when the menu opens, which shows the shadow behind it.
     */
    private fun setFabVisible(toggleState: Boolean) {
        binding.fabMenuShadow.visibility = if (toggleState) View.VISIBLE else View.INVISIBLE
    }

    private fun onAppointmentClick(v: View) {
        listener.onAppointmentManagement()
        // Each menu action calls the listener first, then closes the menu without animation.
        binding.fabMenu.close(false)
    }

    private fun onDamageReportClick(v: View) {
        listener.onDamageReport()
        binding.fabMenu.close(false)
    }

    private fun onEnquiryClick(v: View) {
        listener.onEnquiry()
        binding.fabMenu.close(false)
    }

    /**
     * This mode has no menu to close, so only the listener is called.
     */
    private fun onEnquiryOnlyClick(v: View) = listener.onEnquiry()

    interface FabListener {
        fun onDamageReport()
        fun onAppointmentManagement()
        fun onChatbotOpen(title: String)
        fun onEnquiry()
    }
}
