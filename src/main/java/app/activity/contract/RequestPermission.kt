/*
 * Requests one permission by wrapping it in a one-element array for the RequestMultiplePermissions
 * intent. It answers true at once when the permission is already held, and otherwise reads the
 * grant codes from the returned intent.
 */
package app.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request a single permission.
 *
 * The parsed result is true if the permission was granted and false otherwise.
 */
class RequestPermission : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        return RequestMultiplePermissions.createIntent(arrayOf(input))
    }

    override fun createSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        val granted = ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED
        // Null for a missing permission tells the caller to launch the intent, because there is no
        // synchronous false.
        if (granted) return SynchronousResult(true)
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (intent == null || resultCode != Activity.RESULT_OK) return false

        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // True if any code in the returned array is PERMISSION_GRANTED. A missing array, like a
        // non-OK result or a null intent above, gives false.
        return grantResults?.any { it == PackageManager.PERMISSION_GRANTED } ?: false
    }
}
