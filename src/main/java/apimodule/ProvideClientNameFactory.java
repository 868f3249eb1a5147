/*
 * Supplies ApiModule's API version constant, "1".
 */
package apimodule;

import dagger.internal.Preconditions;

public final class ProvideClientNameFactory {

  public static String provideClientName() {
    return Preconditions.checkNotNullFromProvides(ApiModule.API_VERSION);
  }
}
