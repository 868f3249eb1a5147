/*
 * Derives the sync client from the shared one, keeping the same interceptors but raising the read
 * timeout to 120 seconds.
 */
package apimodule;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ProvideSyncOkHttpClientFactory {

  public static OkHttpClient provideSyncOkHttpClient(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ApiModule.createSyncOkHttpClient(okHttpClient));
  }
}
