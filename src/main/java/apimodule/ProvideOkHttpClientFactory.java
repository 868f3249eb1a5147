/*
 * Supplies ApiModule's shared HTTP client: the header, app logging and HTTP logging interceptors
 * run in that order, with 30-second connect and read timeouts.
 */
package apimodule;

import app.api.HeaderInterceptor;
import app.api.LoggingInterceptor;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideOkHttpClientFactory {

  public static OkHttpClient provideOkHttpClient(HeaderInterceptor headerInterceptor, LoggingInterceptor loggingInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(ApiModule.createOkHttpClient(headerInterceptor, loggingInterceptor, httpLoggingInterceptor));
  }
}
