package handlers

import android.os.Bundle

/**
 * Takes the extras of a clicked or dismissed notification; true when it handled them.
 */
interface CancellationPredicate {
    /**
     * Extras may be null, for example when the intent carried none.
     */
    fun handleCancellation(extras: Bundle?): Boolean
}
