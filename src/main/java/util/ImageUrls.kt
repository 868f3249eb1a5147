package util

import android.content.Context

/**
 * Image models of the enquiry categories' icons, for Glide.
 */
object ImageUrls {

    /**
     * An icon named like one of the app's drawables loads that drawable; any other value is taken
     * as the icon's address.
     */
    fun iconUrl(context: Context, icon: String): Any {
        val resourceId = context.resources.getIdentifier(icon, "drawable", context.packageName)
        return if (resourceId != 0) resourceId else icon
    }
}
