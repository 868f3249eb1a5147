/*
 * Hands out a new config-named SharedPreferencesModelHelper on each call, null-checked before it
 * is returned.
 */
package app.di;

import dagger.internal.Preconditions;
import app.prefs.SharedPreferencesModelHelper;

public final class ProvideConfigStoreFactory {

  public static SharedPreferencesModelHelper provideConfigStore() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.configStoreName());
  }
}
