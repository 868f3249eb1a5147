/*
 * Supplies ApiModule's HTTP logging interceptor, which logs request and response lines at BASIC
 * level.
 */
package apimodule;

import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideHttpLoggingInterceptorFactory {

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(ApiModule.createHttpLoggingInterceptor());
  }
}
