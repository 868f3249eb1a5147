/*
 * Injects the concrete receiver's fields on its first onReceive. It casts the Hilt component for
 * the context to CancelledReceiverInjector and guards injection with double-checked locking on a
 * volatile flag.
 */
package de.miritra.qnect.push.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

/** Abstract super class of the BroadcastReceiver used to receive information about the state of push notifications. */
abstract class CancelledNotificationBaseReceiver extends BroadcastReceiver {

  /**
   * Volatile, so the unlocked check sees a true that another thread wrote under the lock.
   */
  private volatile boolean injected = false;
  private final Object injectionLock = new Object();
  private final boolean injectionDisabled = false;

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectionLock) {
        // The second check inside the lock stops two threads that both passed the first check from
        // injecting twice.
        if (!injected) {
          ((CancelledReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .inject(UnsafeCasts.<CancelledNotificationBroadcastReceiver>unsafeCast(this));
          // Set only after inject returns, so if injection throws, the next onReceive tries again.
          injected = true;
        }
      }
    }
  }

  /**
   * Subclasses must call this before reading injected fields.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
