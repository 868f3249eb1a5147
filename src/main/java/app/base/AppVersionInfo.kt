/*
 * Reads the running app's own version code, version name and primary locale from the package
 * manager and resource configuration, choosing the call that suits the API level on each read.
 */
package app.base

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

class AppVersionInfo(private val context: Context) {
    /**
     * Looked up afresh on every property read, and returns null if the package cannot be found.
     */
    private fun getPackageInfo(): PackageInfo? =
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
    val locale: Locale
        get() = context.resources.configuration.locales.get(0)
    val versionCode: Long
        get() = getPackageInfo()?.let {
            // Before API 28 only the int code exists, so it is widened to Long; missing package
            // info yields 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                it.versionCode.toLong()
            }
        } ?: 0
    val versionName: String
        get() = getPackageInfo()?.versionName ?: "N/A"
}
