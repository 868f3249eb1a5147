/*
 * Sets up a Hilt-style FCM service base class. onCreate injects the concrete service before
 * calling super. The component manager is created lazily, exactly once, under double-checked
 * locking, and generatedComponent delegates to it.
 */
package de.miritra.qnect.push.ui.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Abstract super class of the FCM push Messaging client. */
abstract class MessagingServiceBase extends FirebaseMessagingService
    implements GeneratedComponentManager<Object> {

  /**
   * Volatile, so the unlocked null check sees a manager published by another thread.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so a failed injection is never retried.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting before super.onCreate puts the fields in place before the service handles any
    // message or token.
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  /**
   * Overridable factory that getComponentManager calls at most once per instance.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MessagingServiceInjector) generatedComponent())
          .inject(UnsafeCasts.<MessagingService>unsafeCast(this));
    }
  }
}
