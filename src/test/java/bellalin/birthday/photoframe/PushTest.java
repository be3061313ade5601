/*
 * Starts the app's Firebase services the way the system would for an action: start resolves the
 * service registered in the app's manifest, builds it with Robolectric and runs one start command.
 * The tests then check the notification that the message service posts and the token that the
 * refresh service requests.
 */
package bellalin.birthday.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The push host starts the services that the manifest registers for its actions. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messagePostsNotificationThatOpensTheStoreListing() {
        Context app = RuntimeEnvironment.getApplication();
        start(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "Happy birthday!"));
        // Looks the notification up by the id it is posted with; the title is fixed and the text
        // is the message's body extra.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1410);
        assertEquals("Message", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Happy birthday!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the store page of the app's own package.
        assertEquals("http://play.google.com/store/apps/details?id=bellalin.birthday.photoframe",
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void tokenRefreshAsksForTheToken() throws Exception {
        Field token = FirebaseInstanceId.class.getDeclaredField("token");
        token.setAccessible(true);
        // Clearing the cached token first means the assertion passes only if handling the refresh
        // action obtained a new one.
        token.set(FirebaseInstanceId.getInstance(), null);
        start(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        assertNotNull(token.get(FirebaseInstanceId.getInstance()));
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // The package limits resolution to the app's own services; if none is registered,
        // resolveService returns null and the test fails with an exception.
        intent.setPackage(app.getPackageName());
        try {
            String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
            Robolectric.buildService((Class<Service>) Class.forName(name), intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
