/*
 * Creates the BankingDetailsApi client from the given Retrofit, whose base URL and converters it
 * inherits.
 */
package apimodule;

import banking.BankingDetailsApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideBankingRestServiceFactory {

  public static BankingDetailsApi provideBankingRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(BankingDetailsApi.class));
  }
}
