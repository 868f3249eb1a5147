package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSharedPreferencesFactory implements Factory {

  public static SharedPreferences provideSharedPreferences(Context context) {
    // These are the app's default shared preferences; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getDefaultPreferences(context));
  }
}
