/*
 * Creates the NewsRestService client from the given Retrofit; a null result throws
 * NullPointerException.
 */
package apimodule;

import app.news.NewsRestService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideNewsRestServiceFactory {

  public static NewsRestService provideNewsRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(NewsRestService.class));
  }
}
