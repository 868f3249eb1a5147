/*
 * Puts an IntentSenderRequest into an extra of an intent with a fixed action and hands back the
 * result code and data intent unchanged inside an ActivityResult. It keeps the base class's null
 * synchronous result.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * Launches an [IntentSenderRequest] and wraps the outcome in an [ActivityResult].
 */
class StartIntentSenderForResult : ActivityResultContract<IntentSenderRequest, ActivityResult>(){
    companion object StartIntentSenderFactory
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    /**
     * The result code is not checked, so a cancelled result passes through as it is.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
