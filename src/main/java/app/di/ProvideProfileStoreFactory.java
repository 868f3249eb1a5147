package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.prefs.SharedPreferencesModelHelper;

public final class ProvideProfileStoreFactory implements Factory {

  public static SharedPreferencesModelHelper provideProfileStore() {
    // The profile store gets a new helper on each call; the null check fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.profileStoreName());
  }
}
