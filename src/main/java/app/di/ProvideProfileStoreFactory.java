/*
 * Builds a new profile-named SharedPreferencesModelHelper on each call and null-checks it before
 * returning it.
 */
package app.di;

import dagger.internal.Preconditions;
import app.prefs.SharedPreferencesModelHelper;

public final class ProvideProfileStoreFactory {

  public static SharedPreferencesModelHelper provideProfileStore() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.profileStoreName());
  }
}
