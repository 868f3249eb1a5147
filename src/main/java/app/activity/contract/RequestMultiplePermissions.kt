/*
 * Turns an array of permission names into a request intent and turns the returned intent back into
 * a map from each name to whether it was granted. createSynchronousResult answers without a launch
 * when the array is empty or every permission is already held. Otherwise it returns null, so the
 * intent from createIntent has to be launched, and parseResult pairs the returned names with their
 * grant codes by position. RequestPermission reuses the companion's createIntent to build a
 * one-element request.
 */
package app.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request permissions.
 *
 * The parsed result maps each requested permission to whether it was granted.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    companion object PermissionsIntentFactory {
        fun createIntent(input: Array<out String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }

    override fun createIntent(context: Context, input: Array<String>) = createIntent(input)

    override fun createSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request needs no launch and resolves at once to an empty map.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        val allGranted = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            return SynchronousResult(input.associateWith { true })
        }

        // Null means at least one permission is still missing, so the caller has to launch the
        // intent from createIntent.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result code or a missing intent gives an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        // Codes are paired with names by index. zip stops at the shorter array, so names [A, B]
        // with codes [GRANTED, DENIED] give {A=true, B=false}, and a name without a code is
        // dropped. If a name repeats, toMap keeps its last entry.
        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.toList().zip(result).toMap()
    }
}
