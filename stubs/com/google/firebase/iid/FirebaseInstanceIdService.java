// Stand-in for Firebase Cloud Messaging (the served versions lack FirebaseInstanceIdService): it does only the push host's part, with no server.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
