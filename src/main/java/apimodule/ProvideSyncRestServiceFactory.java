/*
 * Creates the SyncApi client from the Retrofit it is given, so its timeouts are that Retrofit's.
 */
package apimodule;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import sync.SyncApi;

public final class ProvideSyncRestServiceFactory {

  public static SyncApi provideSyncRestService(Retrofit syncRetrofit) {
    return Preconditions.checkNotNullFromProvides(syncRetrofit.create(SyncApi.class));
  }
}
