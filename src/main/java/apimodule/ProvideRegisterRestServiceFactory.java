/*
 * Creates the RestService client from the given Retrofit; a null result throws
 * NullPointerException.
 */
package apimodule;

import app.network.RestService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideRegisterRestServiceFactory {

  public static RestService provideRegisterRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(RestService.class));
  }
}
