/*
 * Interface the service's component is cast to for injection.
 */
package de.miritra.qnect.push.ui.services;

public interface MessagingServiceInjector {
  void inject(MessagingService service);
}
