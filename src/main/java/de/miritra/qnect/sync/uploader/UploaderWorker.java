package de.miritra.qnect.sync.uploader;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import java.util.Set;

import app.sync3.SyncController;
import app.sync3.UploadState;
import app.sync3.Uploader;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class UploaderWorker extends RxWorker {

  private final Set<Uploader> pendingSteps;
  private final Lazy<SyncController> uploadApi;

  public UploaderWorker(
      Context context,
      WorkerParameters workerParams,
      Set<Uploader> pendingSteps,
      Lazy<SyncController> uploadApi) {
    super(context, workerParams);
    this.pendingSteps = pendingSteps;
    this.uploadApi = uploadApi;
  }

  /**
   * Every pending step is asked with UploadState.SCHEDULED. When none reports true, the value
   * defaults to false.
   */
  @Override
  public Single<ListenableWorker.Result> createWork() {
    // collect information whether any of the upload steps requires an upload
    return Observable.fromIterable(pendingSteps)
        .subscribeOn(Schedulers.io())
        // check each of the pending upload steps
        .flatMapSingle(UploaderWorker::uploadScheduled)
        // find out if any of the upload steps requires uploading
        .filter(UploaderWorker::isTrue)
        // default to false
        .last(false)
        // and then react to the collected information
        .flatMap(this::uploadIfEnabled)
        // map errors to a worker result
        .onErrorReturn(UploaderWorker::toResult);
  }

  private static boolean isTrue(Boolean b) {
    return b;
  }

  /**
   * Codes 401 and 403 from HttpException map to Result.failure(). Every other throwable, including
   * other HttpException codes, maps to Result.retry().
   */
  private static ListenableWorker.Result toResult(Throwable t) {
    if (t instanceof HttpException) {
      int code = ((HttpException) t).code();
      if (code == 401 || code == 403) {
        return ListenableWorker.Result.failure();
      }
    }
    return ListenableWorker.Result.retry();
  }

  private static SingleSource<Boolean> uploadScheduled(Uploader up) {
    return up.upload(UploadState.SCHEDULED);
  }

  /**
   * uploadApi.get() is only called when at least one step needs an upload. Otherwise the result is
   * Result.success() directly.
   */
  private SingleSource<ListenableWorker.Result> uploadIfEnabled(Boolean doUpload) {
    if (doUpload) {
      return uploadApi
          .get()
          .sync(false)
          .ignoreElements()
          .toSingleDefault(ListenableWorker.Result.success());
    }
    return Single.just(ListenableWorker.Result.success());
  }
}
