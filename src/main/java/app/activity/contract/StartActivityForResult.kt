package app.activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Launches the given [Intent] unchanged and wraps the outcome in an [ActivityResult].
 */
class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    companion object StartActivityForResultFactory

    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's intent is launched as is; no synchronous result is offered, so it is always
        // launched.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
