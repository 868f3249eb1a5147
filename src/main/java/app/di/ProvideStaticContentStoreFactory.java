/*
 * Gives a new SharedPreferencesModelHelper named static_content on every call, null-checked before
 * it reaches the caller.
 */
package app.di;

import dagger.internal.Preconditions;
import app.prefs.SharedPreferencesModelHelper;

public final class ProvideStaticContentStoreFactory {

  public static SharedPreferencesModelHelper provideStaticContentStore() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.staticContentStoreName());
  }
}
