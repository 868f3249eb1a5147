package app.sync6;

public interface UploaderJobRepository {
    /**
     * SyncTask calls this when a NEW item fails with a retryable error.
     */
    void schedule();

    /**
     * Drops the queued uploader job (ReadFlagMigration, 14 to 15).
     */
    void clearIds();
}
