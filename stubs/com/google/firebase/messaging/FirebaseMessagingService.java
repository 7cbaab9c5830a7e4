// Stand-in for Firebase Cloud Messaging: no message ever arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Service that receives push messages; subclasses override the callbacks they need. */
public class FirebaseMessagingService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Never called here; Firebase calls it per message.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
