/*
 * Creates the PushRestService client from the given Retrofit, failing with NullPointerException if
 * it is null.
 */
package apimodule;

import dagger.internal.Preconditions;
import push.PushRestService;
import retrofit2.Retrofit;

public final class ProvidePushRestServiceFactory {

  public static PushRestService providePushRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(PushRestService.class));
  }
}
