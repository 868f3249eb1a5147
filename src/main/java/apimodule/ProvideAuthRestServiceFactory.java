/*
 * Creates the PasswordApi client from the given Retrofit; a null result throws
 * NullPointerException.
 */
package apimodule;

import app.auth.PasswordApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideAuthRestServiceFactory {

  public static PasswordApi provideAuthRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(PasswordApi.class));
  }
}
