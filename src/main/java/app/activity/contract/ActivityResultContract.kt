package app.activity.contract

import android.content.Context
import android.content.Intent

/**
 * An [ActivityResultContract] defines a type contract for launching an [Intent] and parsing the
 * result with [parseResult].
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Output of the contract that is available synchronously.
     *
     * @param <T> the output type of the contract
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Create an intent for the given input.
     *
     * @param context Context to use to build the Intent.
     *
     * @param input Type-safe input to the result.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * A chance to return a synchronous result.
     *
     * Not every [ActivityResultContract] is able to return a synchronous result, but
     * if it can, override this method to do so. Returns null by default.
     *
     * @param context Context to use.
     * @param input Type-safe input to the result.
     */
    open fun createSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * Convert a result code and intent to [O].
     *
     * @param resultCode The integer result code of the launched activity.
     * @param intent An Intent, which can return result data to the caller.
     *
     * @return Type-safe result.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
