// Stand-in for Firebase Cloud Messaging (the served versions lack FirebaseInstanceIdService): it does only the push host's part, with no server.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start becomes one message built from the intent's extras, or from an empty bundle
        // when there are none, and the service stops after handling it; Firebase instead delivers
        // messages that arrive from its servers.
        Bundle extras = intent == null ? null : intent.getExtras();
        onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
