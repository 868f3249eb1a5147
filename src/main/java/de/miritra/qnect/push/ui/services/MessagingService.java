package de.miritra.qnect.push.ui.services;

import com.google.firebase.messaging.RemoteMessage;

import handlers.MessageFilter;

import java.util.Map;
import java.util.Set;

import tokens.TokenHandler;

public class MessagingService extends MessagingServiceBase {

  TokenHandler tokenHandler;
  Set<MessageFilter> messageFilters;

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // Messages without data are ignored.
    Map<String, String> data = message.a();
    if (data.isEmpty()) {
      return;
    }
    // delegate to the message filters to find those that can handle the message
    for (MessageFilter filter : messageFilters) {
      boolean handled = filter.handleMessage(data);
      if (handled) {
        return;
      }
    }
  }

  @Override
  public void u(String t) {
    // simply delegate to the token handler
    tokenHandler.handleToken(t);
  }
}
