/*
 * Creates the EnquiryService client from the given Retrofit; Preconditions turns a null result
 * into NullPointerException.
 */
package apimodule;

import app.enquiry.EnquiryService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideEnquiryRestServiceFactory {

  public static EnquiryService provideEnquiryRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(EnquiryService.class));
  }
}
