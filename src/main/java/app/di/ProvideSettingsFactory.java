/*
 * Wraps the given SharedPreferences in RxSharedPreferences through DatabaseModule.createSettings
 * and throws a NullPointerException if the wrapper comes back null.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class ProvideSettingsFactory {

  public static RxSharedPreferences provideSettings(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.createSettings(preferences));
  }
}
