/*
 * Supplies ApiModule's base URL, always ending in a slash.
 */
package apimodule;

import dagger.internal.Preconditions;

public final class ProvideBaseUrlFactory {

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(ApiModule.baseUrl());
  }
}
