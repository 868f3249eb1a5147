/*
 * Handles two intent actions. For "notification_clicked" it sends the stored PendingIntent,
 * cancels the notification by id, and switches to the nested "deleteExtras" bundle. For
 * "notification_deleted" it uses the intent's top-level extras. Other actions are logged and
 * dropped. The chosen bundle is then offered to each handler in turn until one returns true.
 */
package de.miritra.qnect.push.ui.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import dagger.Lazy;

import handlers.CancellationPredicate;

import java.util.Set;

/**
 * A BroadcastReceiver that handles:
 *
 * <ol>
 *   <li>notification clicked by the user;
 *   <li>notifications cancelled by the user.
 * </ol>
 */
public class CancelledNotificationBroadcastReceiver extends CancelledNotificationBaseReceiver {

  /**
   * The set's iteration order decides which handler gets the first chance.
   */
  Set<CancellationPredicate> handlers;
  Lazy<NotificationManager> notificationManager;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection happens here, so handlers and notificationManager are set before use.
    super.onReceive(context, intent);
    String action = intent.getAction();
    Bundle extras = intent.getExtras();
    Bundle deleteExtras = extras;
    if ("notification_clicked".equals(action)) {
      PendingIntent clickedIntent =
          extras != null ? (PendingIntent) extras.getParcelable("clickedIntent") : null;
      Bundle deleteExtrasClicked = extras != null ? extras.getBundle("deleteExtras") : null;
      // Without extras the id defaults to 0, and notification 0 is still cancelled.
      int notificationId = extras != null ? extras.getInt("notificationId") : 0;
      if (clickedIntent != null) {
        try {
          // A cancelled PendingIntent is only printed, so the notification is still cancelled
          // below.
          clickedIntent.send(context, 0, null);
        } catch (PendingIntent.CanceledException e) {
          e.printStackTrace();
        }
      }
      notificationManager.get().cancel(notificationId);
      deleteExtras = deleteExtrasClicked;
    } else if (!"notification_deleted".equals(action)) {
      Log.e("CancelledNotificationBR", "Could not handle intent: " + intent);
      return;
    }
    // Handlers may receive null when the intent or the nested bundle has no extras.
    for (CancellationPredicate handler : handlers) {
      if (handler.handleCancellation(deleteExtras)) {
        return;
      }
    }
    Log.e("CancelledNotificationBR", "Could not handle cancellation: " + (deleteExtras == null ? "(no extras)" : deleteExtras));
  }
}
