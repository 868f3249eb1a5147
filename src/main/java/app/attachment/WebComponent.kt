/*
 * Maps each web screen to the Config property that supplies its URL, the string resource used as
 * its title, and the names of any query parameters it expects. Config values may be null, since
 * each getter returns String?.
 */
package app.attachment

import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.config.Config
import kotlin.reflect.KProperty1

enum class WebComponent(
	val getter: KProperty1<Config, String?>,
	val title: Int,
	val queryParameters: List<String> = emptyList()
) {
	APPOINTMENT_MANAGEMENT(Config::appointmentManagementUrl, R.string.appointment_management),
	ENERGY_EFFICIENCY_DIRECTIVE(Config::energyEfficiencyDirectiveUrl, R.string.energy_efficiency_directive),
	FAQ(Config::faqUrl, R.string.faq),
	IMAGE_GALLERY(Config::imageGalleryUrl, R.string.image_gallery),
	CALENDAR(Config::calendarUrl, R.string.calendar),
	WARN_MONITOR(Config::warnMonitorUrl, R.string.warn_monitor),
	/**
	 * Only entry with a declared query parameter; the navigator also singles it out to load its
	 * parameters before opening.
	 */
	ENQUIRY_DETAILS(Config::enquiryDetailsUrl, R.string.title_enquiries, listOf("temp_claim_id")),
	MARKETPLACE(Config::marketplaceUrl, R.string.marketplace),
	SAVINGS_CONTRACTS(Config::savingsContractsUrl, R.string.title_saving)
}
