/*
 * Shows and stores the frame snapshot that FrameActivity left in its static frameBitmap. When
 * online, onCreate loads an interstitial and a large banner, then puts the bitmap into the preview
 * view and writes it to storage through saveImage. Home shows the interstitial if it finished
 * loading and returns to a new MainActivity; back just closes. onDestroy recycles and clears the
 * shared bitmap, so nothing may use it after this screen closes.
 */
package bellalin.birthday.photoframe.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import bellalin.birthday.photoframe.AdMobHelper;
import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.util.AdHelper;

@SuppressLint("WrongConstant")
public class SaveActivity extends Activity {
    ImageView savedImageView;
    ImageView homeButton;
    LinearLayout bannerLayout;
    private ImageView backButton;
    private InterstitialAd interstitialAd;

    /**
     * Loads with the unit id from AdHelper; the home button shows the ad only once isLoaded
     * reports true.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(SaveActivity.this);
        interstitialAd.setAdUnitId(AdHelper.adMobInterstitialUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Writes the snapshot as a new PNG into the folder that MyFileActivity lists. A recreated screen
     * finds the snapshot already recycled and cleared, and writes nothing.
     */
    private void saveImage() {
        if (FrameActivity.frameBitmap == null)
            return;
        // mkdirs does nothing when the folder exists, and its result is not checked; a failed
        // write is only logged.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        // The name uses the current time in milliseconds, so each save makes a new file;
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "Frame_" + System.currentTimeMillis() + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            FrameActivity.frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        bannerLayout = (LinearLayout) findViewById(R.id.am_banner);
        if (AdHelper.isNetworkAvailable(this)) {
            loadInterstitial();
            AdMobHelper.loadLargeBanner(bannerLayout, this);
        }

        savedImageView = (ImageView) findViewById(R.id.iv_saveImage);
        // The view shows the same bitmap object that onDestroy later recycles.
        savedImageView.setImageBitmap(FrameActivity.frameBitmap);
        saveImage();
        homeButton = (ImageView) findViewById(R.id.ivHome);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded())
                    interstitialAd.show();
                // Starts a new MainActivity after the ad, then closes this screen.
                startActivity(new Intent(SaveActivity.this, MainActivity.class));
                finish();
            }
        });

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // If frameBitmap is already null, recycle throws and the catch only logs it. Afterwards
        // FrameActivity must capture a new snapshot before SaveActivity opens again.
        try {
            FrameActivity.frameBitmap.recycle();
            FrameActivity.frameBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
