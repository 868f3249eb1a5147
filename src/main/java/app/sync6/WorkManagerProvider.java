package app.sync6;

import androidx.work.WorkManager;

import android.content.Context;

import ob.a_2;

import u6.e_2;

public final class WorkManagerProvider implements a_2 {

    /**
     * Static, so callers get the WorkManager without needing an instance.
     */
    public static WorkManager provideWorkManager(Context context) {
        return e_2.d(WorkManagerHelper.getWorkManager(context));
    }
}
