/*
 * Hands out the push component's license provider for injection, throwing instead of passing on a
 * null result.
 */
package pushmodule;

import app.license.LicenseProvider;
import dagger.internal.Preconditions;
import pushcomponent.PushComponent;

public final class ProvidePushLicenseSourceFactory {

  public static LicenseProvider providePushLicenseSource(PushComponent pushComponent) {
    return Preconditions.checkNotNullFromProvides(pushComponent.getLicenseProvider());
  }
}
