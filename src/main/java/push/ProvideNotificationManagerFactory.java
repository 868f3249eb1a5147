/*
 * Supplies the system NotificationManager from a Context, throwing instead of passing on null when
 * getSystemService returns none.
 */
package push;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class ProvideNotificationManagerFactory {

  public static NotificationManager provideNotificationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
  }
}
