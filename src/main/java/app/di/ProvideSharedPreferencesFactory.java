/*
 * Returns the default SharedPreferences for the given Context, as chosen by PreferenceManager,
 * null-checked through checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class ProvideSharedPreferencesFactory {

  public static SharedPreferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getDefaultPreferences(context));
  }
}
