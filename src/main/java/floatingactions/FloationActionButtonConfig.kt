/*
 * Holds the flags and optional chatbot styling that FabController.bind uses to choose its layout.
 */
package floatingactions

data class FabConfig(
        val damageReport: Boolean,
        val appointmentManagement: Boolean,
        val chatbot: Boolean,
        val chatbotIcon: String?,
        val chatbotBackgroundColor: String?,
        val chatbotTitle: String?
)
