package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.prefs.SharedPreferencesModelHelper;

public final class ProvideSavingsStoreFactory implements Factory {

  public static SharedPreferencesModelHelper provideSavingsStore() {
    // The savings store gets a new helper on each call; null fails here.
    return Preconditions.requireNonNull(DatabaseModule.savingsStoreName());
  }
}
