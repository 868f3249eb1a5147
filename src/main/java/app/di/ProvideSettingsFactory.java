package app.di;

import android.content.SharedPreferences;

import checks.Preconditions;
import factory.Factory;
import settings.SharedPrefs;

public final class ProvideSettingsFactory implements Factory {

  public static SharedPrefs provideSettings(SharedPreferences preferences) {
    // Wraps the given preferences; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.createSettings(preferences));
  }
}
