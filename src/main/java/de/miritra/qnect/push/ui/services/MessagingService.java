package de.miritra.qnect.push.ui.services;

import com.google.firebase.messaging.RemoteMessage;

import app.push.PushRepository;

import java.util.Map;
import java.util.Set;

import notification.NotificationHandler;

public class MessagingService extends MessagingServiceBase {

  PushRepository tokenHandler;
  Set<NotificationHandler> messageFilters;

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // Messages without data are ignored.
    Map<String, String> data = message.getData();
    if (data.isEmpty()) {
      return;
    }
    // delegate to the message filters to find those that can handle the message
    for (NotificationHandler filter : messageFilters) {
      boolean handled = filter.handleMessage(data);
      if (handled) {
        return;
      }
    }
  }

  @Override
  public void onNewToken(String t) {
    // simply delegate to the token handler
    tokenHandler.handleToken(t);
  }
}
