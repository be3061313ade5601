/*
 * Turns each incoming Firebase message into a notification whose tap opens the app's own Play
 * Store listing. The text comes from the message's notification payload. Because the notification
 * id is fixed, each new message replaces the previous notification instead of stacking.
 */
package bellalin.birthday.photoframe;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireMsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Intent intent;
        intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The store link is built from the running app's package name, so it follows whatever id
        // the app is installed under.
        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
        // FLAG_ONE_SHOT lets this PendingIntent fire only once; its request code equals the
        // notification id.
        PendingIntent pIntent = PendingIntent.getActivity(FireMsgService.this, 1410, intent, PendingIntent.FLAG_ONE_SHOT);

        // A data-only message has no notification payload, so the text is null and only the title
        // shows.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(FireMsgService.this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Message")
                .setContentText(remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setContentIntent(pIntent);
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(1410, mBuilder.build());
    }
}
