/*
 * Builds the notification channel and the tap PendingIntent that every enquiry notification
 * handler shares. The public create functions are thin wrappers over private builders. The pending
 * intent picks its target from configuration at call time: a web component screen, the native
 * detail screen, or the enquiries tab of the main screen. Its lookups block the calling thread
 * until each reactive source emits.
 */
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
import push.PendingIntentFlags
import app.util.Optional
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.enquiry.detail.EnquiryDetailActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.webcomponent.WebComponentActivity
import java.util.UUID

object EnquiryNotifications {

    /**
     * Every channel id passed in gets one name and default importance.
     */
    private fun buildChannel(context: dagger.Lazy<Context>, channelId: String): NotificationChannel {
        return NotificationChannel(
            channelId,
            context.get().getString(R.string.settings_push_enquiries),
            NotificationManager.IMPORTANCE_DEFAULT
        )
    }

    private fun buildPendingIntent(
        context: dagger.Lazy<Context>,
        configRepository: dagger.Lazy<ConfigRepository>,
        enquiryRepository: dagger.Lazy<EnquiryRepository2>,
        id: UUID,
    ): PendingIntent? {
        val stackBuilder = TaskStackBuilder.create(context.get())
        // When details are disabled, all detail lookups are skipped and the home screen opens
        // instead.
        if (configRepository.get().observeDetailsEnabled().blockingFirst()) {
            // The web component counts as loaded when the config holds a URL for ENQUIRY_DETAILS;
            // an absent URL means not loaded.
            val isWebComponentLoaded = configRepository.get()
                .observeUrl(WebComponent.ENQUIRY_DETAILS)
                .map { EnabledFlagMapper.isEnabled(it) }
                .blockingFirst()

            // The parameters are fetched even when the web component is absent. An empty list also
            // forces the native screen.
            val parameters = enquiryRepository.get().getEnquiryParameters(id).blockingGet()

            val enquiryDetailIntent: Intent
            val extras: Bundle

            // For example, a URL that is present with no parameters gives EnquiryDetailActivity
            // with the plain id.
            if (isWebComponentLoaded && parameters.isNotEmpty()) {
                enquiryDetailIntent = Intent(context.get(), WebComponentActivity::class.java)
                extras = WebComponentActivity.createBundle(WebComponent.ENQUIRY_DETAILS, parameters)
            } else {
                enquiryDetailIntent = Intent(context.get(), EnquiryDetailActivity::class.java)
                extras = EnquiryDetailActivity.createBundle(id)
            }

            enquiryDetailIntent.putExtras(extras)
            // Puts the detail screen's declared parent activities beneath it, so Back from the
            // notification leads into the app.
            stackBuilder.addNextIntentWithParentStack(enquiryDetailIntent)
        } else {
            val homeIntent = Intent(context.get(), MainActivity::class.java)
            val extras = MainActivity.createExtras(HomeTab.ENQUIRIES)
            homeIntent.putExtras(extras)

            // No parent stack is added here: MainActivity is the root and opens on the enquiries
            // tab through its extras.
            stackBuilder.addNextIntent(homeIntent)
        }
        // One request code per enquiry, so FLAG_UPDATE_CURRENT only replaces the extras of the same
        // enquiry's notification.
        return stackBuilder.getPendingIntent(id.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntentFlags.flagImmutable)
    }

    private object EnabledFlagMapper {
        fun isEnabled(optional: Optional<String>): Boolean = optional.isPresent
    }

    fun createChannel(context: dagger.Lazy<Context>, channelId: String): NotificationChannel {
        return buildChannel(context, channelId)
    }

    fun createPendingIntent(
        context: dagger.Lazy<Context>,
        configRepository: dagger.Lazy<ConfigRepository>,
        enquiryRepository: dagger.Lazy<EnquiryRepository2>,
        id: UUID,
    ): PendingIntent? {
        return buildPendingIntent(context, configRepository, enquiryRepository, id)
    }

}
