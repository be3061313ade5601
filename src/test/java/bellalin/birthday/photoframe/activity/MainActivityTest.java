/*
 * Drives MainActivity from the launcher intent: the online start with spinner, interstitial and
 * banner, and the offline start with a toast. It also covers the gallery request and its failed
 * results, the policy dialog, and the rating dialog that back opens. Tests read static state and
 * Robolectric's latest dialog or toast, so each first clears or produces what it checks.
 */
package bellalin.birthday.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

import bellalin.birthday.photoframe.AdMobHelper;
import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.Screens;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnlineWithSpinnerInterstitialAndBanner() {
        // Cleared so that the assertion below proves the launch created an interstitial.
        AdMobHelper.interstitialAd = null;
        MainActivity main = Screens.launch();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
        assertNotNull(AdMobHelper.interstitialAd);
        assertTrue(((LinearLayout) main.findViewById(R.id.am_banner)).getChildAt(0) instanceof AdView);
        // By the time 2500 ms of looper time have passed, the spinner must be hidden.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(spinner.isShowing());

        // A second instance destroyed while its spinner shows must dismiss it rather than leave it
        // open.
        ActivityController<MainActivity> left = Screens.open(main.getIntent());
        Dialog leftSpinner = ShadowDialog.getLatestDialog();
        left.pause().stop().destroy();
        assertFalse(leftSpinner.isShowing());
    }

    @Test
    public void startsOfflineWithToastAndWorkingButtons() {
        Screens.offline();
        MainActivity main = Screens.launch();
        assertEquals("Please, Check your internet connection", ShadowToast.getTextOfLatestToast());
        // Offline there is no spinner and no banner.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.am_banner)).getChildCount());
        // Both buttons still start their screens while offline.
        Screens.click(main, R.id.ivMyFile);
        assertEquals(MyFileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.click(main, R.id.ivGallery);
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void pickedPhotoIsCroppedIntoAFileThatOpensTheFrameScreen() {
        MainActivity main = Screens.launch();
        FrameActivity frame = Screens.frame(main);
        File cropped = new File(frame.getIntent().getStringExtra("uri"));
        assertTrue(cropped.isFile());
        assertNotNull(frame.galleryView.getDrawable());
    }

    @Test
    public void pickRequestsCodeOneAndHandlesMissingOrCancelledImage() {
        MainActivity main = Screens.launch();
        Screens.click(main, R.id.ivGallery);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The pick goes out with request code 1, which the calls below use to answer it.
        assertEquals(1, pick.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A cancelled pick shows nothing.
        main.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        // A result with no data gives an error toast and starts no crop.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals("Error on selected image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void policyLinkOpensPolicyPageInDialog() {
        MainActivity main = Screens.launch();
        Screens.click(main, R.id.ivPolicy);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title keeps its trailing newline.
        assertEquals("Privacy - Policy\n", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The dialog's WebView loads the bundled policy asset.
        assertEquals("file:///android_asset/policy.html", shadowOf(page).getLastLoadedUrl());
        // The positive button closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOffersRatingLaterAndExit() {
        MainActivity main = Screens.launch();
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so rating must end in the unable_to_find toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rateDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(main.getString(R.string.unable_to_find), ShadowToast.getTextOfLatestToast());

        // With checks off, the market intent is simply recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        rateDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("market://details?id=bellalin.birthday.photoframe", shadowOf(main).getNextStartedActivity().getDataString());

        AlertDialog later = rateDialog(main);
        // The neutral button closes the dialog and keeps the app open.
        later.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idle();
        assertFalse(later.isShowing() || main.isFinishing());

        // A security manager whose checkExit throws turns System.exit into a SecurityException, so
        // the test keeps running; allowing every other permission keeps the rest of the test
        // working.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            rateDialog(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Screens.idle();
            fail("Exit did not end the app");
        } catch (RuntimeException e) {
            // SecurityException is a RuntimeException; once it is caught, the activity must also
            // be finishing.
            assertTrue(main.isFinishing());
        } finally {
            // Removing the manager lets later tests and the test runner exit normally.
            System.setSecurityManager(null);
        }
    }

    private static AlertDialog rateDialog(MainActivity main) {
        // Each back press must show the dialog that MainActivity keeps in ratingDialog.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(main.ratingDialog, dialog);
        return dialog;
    }
}
