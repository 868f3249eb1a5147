package de.miritra.qnect.push.ui.services;

import handlers.MessageFilter;

import java.util.Set;

import tokens.TokenHandler;

/**
 * Static setters for the service's package-visible fields. They only assign.
 */
public final class MessagingServiceFields {
  public static void injectMessageFilters(MessagingService service, Set<MessageFilter> messageFilters) {
    service.messageFilters = messageFilters;
  }

  public static void injectTokenHandler(MessagingService service, TokenHandler tokenHandler) {
    service.tokenHandler = tokenHandler;
  }
}
