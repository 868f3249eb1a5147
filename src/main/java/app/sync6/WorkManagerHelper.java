/*
 * Obtains the process-wide WorkManager instance for an Android Context.
 */
package app.sync6;

import androidx.work.WorkManager;

import android.content.Context;

public abstract class WorkManagerHelper {
    static WorkManager getWorkManager(Context context) {
        return WorkManager.getInstance(context);
    }
}
