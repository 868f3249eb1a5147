package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.prefs.SharedPreferencesModelHelper;

public final class ProvideConfigStoreFactory implements Factory {

  public static SharedPreferencesModelHelper provideConfigStore() {
    // The config store gets a new helper on each call; null fails here.
    return Preconditions.requireNonNull(DatabaseModule.configStoreName());
  }
}
