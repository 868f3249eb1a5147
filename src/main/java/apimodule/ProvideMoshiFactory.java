/*
 * Supplies ApiModule's Moshi, with adapters for UUID, Uri and RFC 3339 dates.
 */
package apimodule;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

public final class ProvideMoshiFactory {

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(ApiModule.createMoshi());
  }
}
