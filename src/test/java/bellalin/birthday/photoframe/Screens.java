/*
 * Test helpers shared by the other tests: they start activities from real intents, click real
 * buttons and feed activity results back. After each action they idle the main looper, so posted
 * work has run before anything is checked. frame chains the gallery pick and the crop result into
 * the frame screen, while the rest set up offline state, saved pictures and loaded interstitials.
 */
package bellalin.birthday.photoframe;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bellalin.birthday.photoframe.activity.FrameActivity;
import bellalin.birthday.photoframe.activity.MainActivity;

/**
 * Reaches the app's screens as a user does: from the launcher entry, through their own buttons and
 * intents.
 */
public final class Screens {

    public static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, AdHelper.isNetworkAvailable returns false, so screens take their
        // offline paths.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        // performClick runs the listener at once; idling then runs anything it posted to the main
        // looper.
        activity.findViewById(id).performClick();
        idle();
    }

    public static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The type is inferred at the call site, so a launcher entry other than MainActivity fails
        // in launch with a ClassCastException.
        return next(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the intent names, and lets it lay out. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            // Only explicit intents can be opened, since an implicit one has no component to name
            // a class.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T next(Intent intent) {
        return Screens.<T>open(intent).get();
    }

    /** The screen that the app opened last. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is opened
        // once.
        return next(shadowOf(from).getNextStartedActivity());
    }

    /**
     * A single-colour PNG, so any pixel a test samples has exactly this colour.
     */
    public static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** Picks a blue photo in the gallery, lets the crop screen answer, and opens the frame screen. */
    public static FrameActivity frame(MainActivity main) {
        click(main, R.id.ivGallery);
        Intent pick = shadowOf(main).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves a 400 by 400 blue PNG for the picked uri, and that is the
        // photo later shown under the frame.
        shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(400, 400, Color.BLUE)));
        // Answering the gallery request makes main start the crop screen, whose intent is read
        // next.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(main).getNextStartedActivity();
        // The crop screen really runs, so its own result code and data are what main receives;
        // main then opens the frame screen.
        ShadowActivity cropScreen = shadowOf(Screens.<Activity>next(crop));
        shadowOf(main).receiveResult(crop, cropScreen.getResultCode(), cropScreen.getResultIntent());
        return next(main);
    }

    /** Pictures saved earlier, in the folder that My Files lists. */
    public static void saved(String... names) throws IOException {
        // The folder is named after the app and sits at the root of external storage; mkdirs does
        // nothing if it already exists.
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(png(20, 20, Color.GREEN));
            }
        }
    }

    /** An AdMob interstitial that has loaded. */
    public static InterstitialAd loadedAd() {
        InterstitialAd ad = mock(InterstitialAd.class);
        // Unstubbed methods of the mock do nothing, so tests can verify that show was called.
        when(ad.isLoaded()).thenReturn(true);
        return ad;
    }

    /** Installs a Facebook interstitial that has loaded, counting its shows. */
    public static LoadedFacebookAd loadedFacebookAd() {
        LoadedFacebookAd ad = new LoadedFacebookAd();
        // The static field keeps this ad until a test replaces or clears it.
        FacebookAdHelper.interstitialAd = ad;
        return ad;
    }

    public static class LoadedFacebookAd extends com.facebook.ads.InterstitialAd {
        public int shown;

        LoadedFacebookAd() {
            super(RuntimeEnvironment.getApplication(), "test");
        }

        @Override
        public boolean isAdLoaded() {
            return true;
        }

        @Override
        public boolean show() {
            shown++;
            return true;
        }
    }
}
