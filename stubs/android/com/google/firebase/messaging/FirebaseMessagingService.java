// Stand-in for com.google.firebase:firebase-messaging's FirebaseMessagingService, which no
// registry serves: a plain Service whose two callbacks a test or the start command calls with
// messages and tokens in place of Firebase's delivery.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
