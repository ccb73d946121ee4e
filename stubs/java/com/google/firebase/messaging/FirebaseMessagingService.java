// Local stand-in for Firebase Cloud Messaging's FirebaseMessagingService (replaces com.google.firebase:firebase-messaging,
// whose servers cannot be reached here): a plain Service whose two callbacks a test or the system may call.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
