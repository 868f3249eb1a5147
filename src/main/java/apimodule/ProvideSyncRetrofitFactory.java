/*
 * Copies the given Retrofit with the sync HTTP client swapped in, keeping the base URL, converters
 * and call adapters.
 */
package apimodule;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideSyncRetrofitFactory {

  public static Retrofit provideSyncRetrofit(Retrofit retrofit, OkHttpClient syncOkHttpClient) {
    return Preconditions.checkNotNullFromProvides(ApiModule.createSyncRetrofit(retrofit, syncOkHttpClient));
  }
}
