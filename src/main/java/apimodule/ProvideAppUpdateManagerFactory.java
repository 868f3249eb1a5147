/*
 * Supplies ApiModule's app-update manager, the fake one when appupdate.fake is true; a null result
 * throws NullPointerException.
 */
package apimodule;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.internal.Preconditions;

public final class ProvideAppUpdateManagerFactory {

  public static AppUpdateManager provideAppUpdateManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ApiModule.createAppUpdateManager(context));
  }
}
