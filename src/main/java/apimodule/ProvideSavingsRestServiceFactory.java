/*
 * Creates the ContractRestService client from the given Retrofit, so its paths resolve against
 * that Retrofit's base URL.
 */
package apimodule;

import app.contract.rest.ContractRestService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideSavingsRestServiceFactory {

  public static ContractRestService provideSavingsRestService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(ContractRestService.class));
  }
}
