package app.enquiry

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import app.attachment.WebComponent
import app.config.ConfigRepository
import app.home.HomeTab
import app.notification.NotificationFlags
import app.util.Optional
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.enquiry.detail.EnquiryDetailActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.webcomponent.WebComponentActivity
import java.util.UUID

/**
 * Shared channel and tap-target construction for every enquiry notification, so new, reply and
 * state-changed notifications behave the same.
 */
object EnquiryNotifications {

    /**
     * Uses default importance; once a channel exists, the system keeps its first importance, so
     * later edits here do not reach installed channels.
     */
    private fun buildChannel(context: n6.a_2<Context>, channelId: String): NotificationChannel {
        return NotificationChannel(
            channelId,
            context.get().getString(R.string.settings_push_enquiries),
            NotificationManager.IMPORTANCE_DEFAULT
        )
    }

    private fun buildPendingIntent(
        context: n6.a_2<Context>,
        configRepository: n6.a_2<ConfigRepository>,
        enquiryRepository: n6.a_2<EnquiryRepository>,
        id: UUID,
    ): PendingIntent? {
        val stackBuilder = TaskStackBuilder.create(context.get())
        // With enquiry details off, the tap only opens the home screen on the enquiries tab, since
        // no detail screen may be shown.
        if (configRepository.get().observeEnquiryDetails().g()) {
            val isWebComponentLoaded = configRepository.get()
                .observeWebComponent(WebComponent.ENQUIRY_DETAILS)
                .W { EnabledFlagMapper.isEnabled(it) }
                .g()

            // Blocks on the repository to get the parameters, so this runs synchronously while the
            // notification is built.
            val parameters = enquiryRepository.get().getEnquiryParameters(id).c()

            val enquiryDetailIntent: Intent
            val extras: Bundle

            // The web component needs both its config entry and at least one stored parameter; an
            // empty parameter list falls back to the native detail screen.
            if (isWebComponentLoaded && parameters.isNotEmpty()) {
                enquiryDetailIntent = Intent(context.get(), WebComponentActivity::class.java)
                extras = WebComponentActivity.createBundle(WebComponent.ENQUIRY_DETAILS, parameters)
            } else {
                enquiryDetailIntent = Intent(context.get(), EnquiryDetailActivity::class.java)
                extras = EnquiryDetailActivity.createBundle(id)
            }

            enquiryDetailIntent.putExtras(extras)
            // Adds the detail screen's declared parent activities under it, so back navigation
            // leads into the app instead of leaving it.
            stackBuilder.addNextIntentWithParentStack(enquiryDetailIntent)
        } else {
            val homeIntent = Intent(context.get(), MainActivity::class.java)
            val extras = MainActivity.extras(HomeTab.ENQUIRIES)
            homeIntent.putExtras(extras)

            stackBuilder.addNextIntent(homeIntent)
        }
        // Request code 0 for every enquiry means one shared PendingIntent; FLAG_UPDATE_CURRENT
        // replaces its extras, so earlier notifications open the most recently built target.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or NotificationFlags.immutableFlag())
    }

    private object EnabledFlagMapper {
        /**
         * The web component counts as enabled whenever a config value is present, whatever its
         * content.
         */
        fun isEnabled(optional: Optional<String>): Boolean = optional.isPresent
    }

    fun createChannel(context: n6.a_2<Context>, channelId: String): NotificationChannel {
        return buildChannel(context, channelId)
    }

    fun createPendingIntent(
        context: n6.a_2<Context>,
        configRepository: n6.a_2<ConfigRepository>,
        enquiryRepository: n6.a_2<EnquiryRepository>,
        id: UUID,
    ): PendingIntent? {
        return buildPendingIntent(context, configRepository, enquiryRepository, id)
    }

}
