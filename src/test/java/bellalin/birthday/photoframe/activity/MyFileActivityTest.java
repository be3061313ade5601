/*
 * Robolectric tests walk the photo-frame app from the main screen into the saved-pictures grid and
 * then to the full-screen preview, checking list order, navigation extras, ad cadence and sharing.
 * The private helpers chain these steps: myFiles launches the main screen and clicks its my-file
 * button, tap clicks one grid cell, and preview does both and returns the activity started next.
 * Several tests first reset static counters and ad fields. Those values are static, so they
 * outlive a single activity and would otherwise carry over from earlier steps.
 */
package bellalin.birthday.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import bellalin.birthday.photoframe.AdMobHelper;
import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.Screens;
import bellalin.birthday.photoframe.util.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class MyFileActivityTest {

    @Test
    public void showsEmptyViewAndAsksForAppnextAds() {
        MyFileActivity files = myFiles();
        assertEquals(View.VISIBLE, files.findViewById(R.id.empty).getVisibility());
        // With no saved pictures the grid stays empty, and the toast is checked as the outcome of
        // the ad request, which cannot load an ad in these tests.
        assertEquals("No ads", ShadowToast.getTextOfLatestToast());
        Screens.click(files, R.id.ivBack);
        assertTrue(files.isFinishing());
    }

    @Test
    public void listsSavedPicturesBackwardsInTwoColumns() throws Exception {
        Screens.saved("a.png", "b.png", "c.png");
        MyFileActivity files = myFiles();
        // This reads the folder the pictures were saved in. File.list gives no fixed order, so the
        // check below compares against this same listing rather than against the names passed in.
        String[] listed = new File(Environment.getExternalStorageDirectory(), files.getString(R.string.app_name)).list();
        RecyclerView grid = files.findViewById(R.id.rv_vertical_timeline);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 3; i++) {
            // imagePaths is this listing reversed: with listed a, b, c, index 0 holds c and index
            // 2 holds a.
            assertEquals(listed[2 - i], new File(MyFileActivity.imagePaths[i]).getName());
        }
        assertEquals(View.GONE, files.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void tapOpensPreviewAtItsPositionWithAnInterstitialEveryOtherTap() throws Exception {
        Screens.saved("a.png", "b.png");
        MyFileActivity files = myFiles();
        // Zeroing the static toggle makes the first tap the one that shows an ad, whatever earlier
        // code left in it.
        AdHelper.adToggle = 0;
        InterstitialAd ad = Screens.loadedAd();
        AdMobHelper.interstitialAd = ad;
        tap(files, 1);
        Intent preview = shadowOf(files).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview learns which picture to open from the id extra, which is the tapped adapter
        // position.
        assertEquals(1, preview.getIntExtra("id", -1));
        verify(ad).show();
        // This stores the mock again, so the later taps find a loaded interstitial in the static
        // field whatever the first tap did with it.
        AdMobHelper.interstitialAd = ad;
        tap(files, 1);
        // The second tap shows no ad, so show is still counted once; the third tap shows it again,
        // which makes taps one and three the ad taps.
        verify(ad).show();
        tap(files, 0);
        verify(ad, times(2)).show();
    }

    @Test
    public void previewStepsWithinBoundsAndShowsFacebookAdEveryFifthStep() throws Exception {
        Screens.saved("a.png", "b.png", "c.png");
        PreviewActivity preview = preview(0);
        assertNotNull(preview.fullImageView.getDrawable());
        // Steps are counted in a shared static, so it is zeroed before counting.
        AdHelper.counter = 0;
        Screens.LoadedFacebookAd ad = Screens.loadedFacebookAd();
        Screens.click(preview, R.id.pre);
        // pre on the first picture does not move.
        assertEquals(0, preview.currentIndex);
        for (int i = 0; i < 3; i++) {
            Screens.click(preview, R.id.next);
        }
        // Three next clicks from index 0 reach 2, and the third click stays there because the list
        // has only three pictures.
        assertEquals(2, preview.currentIndex);
        Screens.click(preview, R.id.pre);
        Screens.click(preview, R.id.pre);
        // There were six clicks but only four moves (next, next, pre, pre), because clicks that
        // hit a bound are not counted.
        assertEquals(4, AdHelper.counter);
        Screens.click(preview, R.id.next);
        // The fifth move shows a loading dialog; after two seconds of main-looper time it closes
        // and the Facebook ad has been shown once.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(loader.isShowing());
        assertEquals(1, ad.shown);
        Screens.click(preview, R.id.iv_prev_back);
        assertTrue(preview.isFinishing());

        // With no list of paths, a preview started again from the same intent finishes at once.
        MyFileActivity.imagePaths = null;
        assertTrue(Screens.<PreviewActivity>next(preview.getIntent()).isFinishing());
    }

    @Test
    public void shareSendsTheImageThroughAChooserOrSaysNoAppCan() throws Exception {
        Screens.saved("a.png");
        PreviewActivity preview = preview(0);
        Screens.click(preview, R.id.share);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The grant flag lets the receiving app read the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image travels as a content uri under the app's provider authority, not as a file
        // path.
        assertEquals("content://bellalin.birthday.photoframe.provider", image.getScheme() + "://" + image.getAuthority());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(preview.getString(R.string.share_message)));
        assertTrue(text.contains("details?id=bellalin.birthday.photoframe"));

        // From here Robolectric refuses to start an activity that nothing resolves, so the chooser
        // fails and the preview falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.click(preview, R.id.share);
        assertEquals("Not any app to handle this action", ShadowToast.getTextOfLatestToast());
    }

    private static MyFileActivity myFiles() {
        MainActivity main = Screens.launch();
        Screens.click(main, R.id.ivMyFile);
        return Screens.next(main);
    }

    private static void tap(MyFileActivity files, int position) {
        RecyclerView grid = files.findViewById(R.id.rv_vertical_timeline);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so the
        // position must be one the grid has bound.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static PreviewActivity preview(int position) {
        MyFileActivity files = myFiles();
        tap(files, position);
        // Screens.next returns the activity that the given one started, here the preview.
        return Screens.next(files);
    }
}
