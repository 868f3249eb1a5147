/*
 * Builds the ProfileService implementation through the given Retrofit, failing with
 * NullPointerException on null.
 */
package apimodule;

import api.ProfileService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideProfileRestServiceFactory {

  public static ProfileService provideProfileRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(ProfileService.class));
  }
}
