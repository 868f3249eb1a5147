/*
 * Checks runtime permissions that apply only on some Android versions. Each check returns null
 * where its permission does not apply at this SDK level: notification posting below API 33, and
 * storage access from API 29 onward. Otherwise it returns whether the permission is granted.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class PermissionChecker(
    private val context: Context
) {

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    fun checkPostNotifications(): Boolean? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        } else null

    fun checkReadExternalStorage(): Boolean? =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else null

    fun checkWriteExternalStorage(): Boolean? =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else null
}
