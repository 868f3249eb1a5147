/*
 * Static setters that assign the injected handler set and the lazy NotificationManager to the
 * receiver's package-visible fields, without any checks.
 */
package de.miritra.qnect.push.ui.receivers;

import android.app.NotificationManager;

import handlers.CancellationPredicate;

import dagger.Lazy;

import java.util.Set;

public final class CancelledReceiverFields {
  public static void injectHandlers(
      CancelledNotificationBroadcastReceiver receiver, Set<CancellationPredicate> handlers) {
    receiver.handlers = handlers;
  }

  public static void injectNotificationManager(
      CancelledNotificationBroadcastReceiver receiver,
      Lazy<NotificationManager> notificationManager) {
    receiver.notificationManager = notificationManager;
  }
}
