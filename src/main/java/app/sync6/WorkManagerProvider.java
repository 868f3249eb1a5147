/*
 * Exposes the WorkManager instance as a Dagger-style provider and rejects a null result through
 * Dagger's provides-method null check.
 */
package app.sync6;

import androidx.work.WorkManager;

import android.content.Context;

import dagger.internal.Preconditions;

public final class WorkManagerProvider {

    public static WorkManager provideWorkManager(Context context) {
        return Preconditions.checkNotNullFromProvides(WorkManagerHelper.getWorkManager(context));
    }
}
