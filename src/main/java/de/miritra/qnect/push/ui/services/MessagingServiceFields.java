/*
 * Static setters that write the message filter set and the token handler into the service's
 * package-visible fields.
 */
package de.miritra.qnect.push.ui.services;

import app.push.PushRepository;

import java.util.Set;

import notification.NotificationHandler;

public final class MessagingServiceFields {
  public static void injectMessageFilters(MessagingService service, Set<NotificationHandler> messageFilters) {
    service.messageFilters = messageFilters;
  }

  public static void injectTokenHandler(MessagingService service, PushRepository tokenHandler) {
    service.tokenHandler = tokenHandler;
  }
}
