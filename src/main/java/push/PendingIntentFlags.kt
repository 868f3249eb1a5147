/*
 * Exposes PendingIntent.FLAG_IMMUTABLE as a plain Int on a singleton.
 */
package push

import android.app.PendingIntent

object PendingIntentFlags {
    val flagImmutable: Int = PendingIntent.FLAG_IMMUTABLE
}
