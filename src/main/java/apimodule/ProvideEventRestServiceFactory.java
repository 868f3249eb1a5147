/*
 * Creates the EventReadService client from the given Retrofit, failing with NullPointerException
 * if it is null.
 */
package apimodule;

import app.event.dao.EventReadService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideEventRestServiceFactory {

  public static EventReadService provideEventRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(EventReadService.class));
  }
}
