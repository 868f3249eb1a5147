/*
 * Returns a new savings-named SharedPreferencesModelHelper on each call, checked against null by
 * checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Preconditions;
import app.prefs.SharedPreferencesModelHelper;

public final class ProvideSavingsStoreFactory {

  public static SharedPreferencesModelHelper provideSavingsStore() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.savingsStoreName());
  }
}
