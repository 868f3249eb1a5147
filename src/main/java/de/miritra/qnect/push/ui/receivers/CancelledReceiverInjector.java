/*
 * Interface the receiver's component is cast to for injection.
 */
package de.miritra.qnect.push.ui.receivers;

public interface CancelledReceiverInjector {
  void inject(CancelledNotificationBroadcastReceiver broadcastReceiver);
}
