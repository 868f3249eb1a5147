package app.sync6;

import n6.a_2;

import sa.b_2;
import sa.d_2;
import sa.o_2;
import sa.r_2;

import app.sync3.UploadState;
import app.sync3.Uploader;

public abstract class SyncTask<T extends WorkItem> implements Uploader {
    private final WorkRepository<T> repository;
    private final a_2<UploaderJobRepository> schedulerProvider;

    public SyncTask(WorkRepository<T> repository, a_2<UploaderJobRepository> schedulerProvider) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The unchecked cast relies on findByState returning items of this task's own T.
     */
    private void runItem(WorkItem record, UploadState state) {
        finishItem((T) record, state);
    }

    private d_2 onFailure(WorkItem record, UploadState state, Throwable e) {
        return shouldRetry((T) record, state, e)
                ? b_2.r(e)
                : b_2.k();
    }

    private o_2 process(UploadState state, WorkItem record) {
        return buildWork((T) record)
                .o(() -> {
                    runItem(record, state);
                })
                .x(e -> {
                    return onFailure(record, state, e);
                })
                .D();
    }

    @Override
    public r_2<Boolean> upload(UploadState state) {
        // each item is processed in turn; the result is requiresNetwork() once all items are done
        return repository.findByState(state)
                .x()
                .m0(mb.a_2.c())
                .I(sa.l_2::Q)
                .o(r -> {
                    return process(state, r);
                })
                .R()
                .F(requiresNetwork());
    }

    protected abstract boolean requiresNetwork();

    protected abstract b_2 buildWork(T record);

    /**
     * A non-retryable error marks the item ERROR before the NEW check, so a NEW item that fails
     * with a 4xx is never scheduled. A retryable failure of a NEW item becomes SCHEDULED and the
     * scheduler is called. Only items in other states return true, which makes onFailure choose
     * b_2.r(e).
     */
    protected boolean shouldRetry(T record, UploadState state, Throwable e) {
        if (!isRetryable(e)) {
            repository.setState(record.getId(), UploadState.ERROR);
            return false;
        }
        if (state == UploadState.NEW) {
            repository.setState(record.getId(), UploadState.SCHEDULED);

            UploaderJobRepository scheduler = schedulerProvider.get();
            scheduler.schedule();
            return false;
        }
        return true;
    }

    protected boolean isRetryable(Throwable e) {
        // HTTP client errors (4xx) are not retried
        if (e instanceof vf.j_2) {
            // For example, 404 is not retried, but 503 or 302 is. Any other exception type is
            // treated as retryable.
            int code = ((vf.j_2) e).a();
            return code < 400 || code >= 500;
        }
        return true;
    }

    /**
     * By default the record is removed by id, whatever its state.
     */
    protected void finishItem(T record, UploadState state) {
        repository.delete(record.getId());
    }
}
