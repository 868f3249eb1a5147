package app.sync6;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

import app.sync3.UploadState;
import app.sync3.Uploader;

public abstract class SyncTask<T extends WorkItem> implements Uploader {
    private final WorkRepository<T> repository;
    private final Lazy<UploaderJobRepository> schedulerProvider;

    public SyncTask(WorkRepository<T> repository, Lazy<UploaderJobRepository> schedulerProvider) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The unchecked cast relies on findByState returning items of this task's own T.
     */
    private void runItem(WorkItem record, UploadState state) {
        finishItem((T) record, state);
    }

    private CompletableSource onFailure(WorkItem record, UploadState state, Throwable e) {
        return shouldRetry((T) record, state, e)
                ? Completable.error(e)
                : Completable.complete();
    }

    private ObservableSource<Object> process(UploadState state, WorkItem record) {
        return buildWork((T) record)
                .doOnComplete(() -> {
                    runItem(record, state);
                })
                .onErrorResumeNext(e -> {
                    return onFailure(record, state, e);
                })
                .toObservable();
    }

    @Override
    public Single<Boolean> upload(UploadState state) {
        // each item is processed in turn; the result is requiresNetwork() once all items are done
        return repository.findByState(state)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(Observable::fromIterable)
                .concatMap(r -> {
                    return process(state, r);
                })
                .ignoreElements()
                .toSingleDefault(requiresNetwork());
    }

    protected abstract boolean requiresNetwork();

    protected abstract Completable buildWork(T record);

    /**
     * A non-retryable error marks the item ERROR before the NEW check, so a NEW item that fails
     * with a 4xx is never scheduled. A retryable failure of a NEW item becomes SCHEDULED and the
     * scheduler is called. Only items in other states return true, which makes onFailure choose
     * Completable.error(e).
     */
    protected boolean shouldRetry(T record, UploadState state, Throwable e) {
        if (!isRetryable(e)) {
            repository.setState(record.getEnquiryId(), UploadState.ERROR);
            return false;
        }
        if (state == UploadState.NEW) {
            repository.setState(record.getEnquiryId(), UploadState.SCHEDULED);

            UploaderJobRepository scheduler = schedulerProvider.get();
            scheduler.schedule();
            return false;
        }
        return true;
    }

    protected boolean isRetryable(Throwable e) {
        // HTTP client errors (4xx) are not retried
        if (e instanceof HttpException) {
            // For example, 404 is not retried, but 503 or 302 is. Any other exception type is
            // treated as retryable.
            int code = ((HttpException) e).code();
            return code < 400 || code >= 500;
        }
        return true;
    }

    /**
     * By default the record is removed by id, whatever its state.
     */
    protected void finishItem(T record, UploadState state) {
        repository.delete(record.getEnquiryId());
    }
}
