/*
 * Creates the CertificateService client on the given Retrofit, sharing its HTTP client, converters
 * and base URL.
 */
package apimodule;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import selfservice.CertificateService;

public final class ProvideSelfServiceRestServiceFactory {

  public static CertificateService provideSelfServiceRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(CertificateService.class));
  }
}
