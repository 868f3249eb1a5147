package de.miritra.qnect.sync.uploader;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import java.util.Set;

import app.sync3.SyncController;
import app.sync3.UploadState;
import app.sync3.Uploader;

import sa.l_2;
import sa.r_2;
import sa.v_2;

import vf.j_2;

public class UploaderWorker extends RxWorker {

  private final Set<Uploader> pendingSteps;
  private final n6.a_2<SyncController> uploadApi;

  public UploaderWorker(
      Context context,
      WorkerParameters workerParams,
      Set<Uploader> pendingSteps,
      n6.a_2<SyncController> uploadApi) {
    super(context, workerParams);
    this.pendingSteps = pendingSteps;
    this.uploadApi = uploadApi;
  }

  /**
   * Every pending step is asked with UploadState.SCHEDULED. When none reports true, the value
   * defaults to false.
   */
  @Override
  public r_2<ListenableWorker.Result> r() {
    // collect information whether any of the upload steps requires an upload
    return l_2.Q(pendingSteps)
        .m0(mb.a_2.c())
        // check each of the pending upload steps
        .q(UploaderWorker::uploadScheduled)
        // find out if any of the upload steps requires uploading
        .F(UploaderWorker::isTrue)
        // default to false
        .V(false)
        // and then react to the collected information
        .j(this::uploadIfEnabled)
        // map errors to a worker result
        .t(UploaderWorker::toResult);
  }

  private static boolean isTrue(Boolean b) {
    return b;
  }

  /**
   * Codes 401 and 403 from j_2 map to Result.a(). Every other throwable, including other j_2
   * codes, maps to Result.b().
   */
  private static ListenableWorker.Result toResult(Throwable t) {
    if (t instanceof j_2) {
      int code = ((j_2) t).a();
      if (code == 401 || code == 403) {
        return ListenableWorker.Result.a();
      }
    }
    return ListenableWorker.Result.b();
  }

  private static v_2 uploadScheduled(Uploader up) {
    return up.upload2(UploadState.SCHEDULED);
  }

  /**
   * uploadApi.get() is only called when at least one step needs an upload. Otherwise the result is
   * Result.c() directly.
   */
  private v_2 uploadIfEnabled(Boolean doUpload) {
    if (doUpload) {
      return uploadApi
          .get()
          .sync(false)
          .R()
          .F(ListenableWorker.Result.c());
    }
    return r_2.p(ListenableWorker.Result.c());
  }
}
