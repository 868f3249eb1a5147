/*
 * Schedules the uploader background job through an injected WorkManager, implementing
 * UploaderJobRepository. schedule and clearIds both use the same unique work name, so they act on
 * a single job slot.
 */
package app.sync6;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import de.miritra.qnect.sync.uploader.UploaderWorker;

public class UploaderScheduler implements UploaderJobRepository {

    private final WorkManager workManager;

    public UploaderScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    @Override
    public void schedule() {
        // The job may run only while a network connection is available.
        Constraints constraints =
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();
        OneTimeWorkRequest work =
                new OneTimeWorkRequest.Builder(UploaderWorker.class)
                        .setConstraints(constraints)
                        .build();
        // REPLACE cancels any unfinished job under this name before enqueuing the new one, so
        // repeated calls leave at most one pending upload run.
        workManager.enqueueUniqueWork("uploader", ExistingWorkPolicy.REPLACE, work);
    }

    @Override
    public void clearIds() {
        workManager.cancelUniqueWork("uploader");
    }
}
