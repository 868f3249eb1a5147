package app.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import settings.SharedPrefs;

public final class ProvideSettingsFactory implements Factory {

  public static SharedPrefs provideSettings(SharedPreferences preferences) {
    // Wraps the given preferences; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.createSettings(preferences));
  }
}
