/*
 * Full-screen viewer for one saved image, chosen by position from MyFileActivity.imagePaths.
 * Previous and next move currentIndex within that array and decode the new file into
 * fullImageView, and the share button sends the current file through a FileProvider Uri. With a
 * network, each move counts toward the static AdHelper.counter, and every fifth counted move shows
 * a loader dialog for two seconds before FacebookAdHelper's interstitial. The helper also loads a
 * banner and an interstitial in onCreate.
 */
package bellalin.birthday.photoframe.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import bellalin.birthday.photoframe.FacebookAdHelper;
import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.util.AdHelper;

@SuppressLint("WrongConstant")
public class PreviewActivity extends Activity {
    ImageView shareButton, backButton, prevButton, nextButton, fullImageView;
    ImageSwitcher imageSwitcher;
    RelativeLayout adContainer;
    LinearLayout fbLayout;
    /**
     * Index into MyFileActivity.imagePaths; the buttons keep it between 0 and length - 1.
     */
    int currentIndex;
    /**
     * Null until the first ad loader is shown; onDestroy checks for that.
     */
    private Dialog loaderDialog = null;

    /**
     * AdHelper.counter is static, so the count carries over between preview screens. Example: at 4
     * a move raises it to 5, it resets to 0 and the loader starts; the next four moves show
     * nothing.
     */
    private void countAndShowAd() {
        AdHelper.counter += 1;
        if (AdHelper.counter == 5) {
            AdHelper.counter = 0;
            showLoaderThenAd();
        }
    }

    /**
     * Back or an outside touch can cancel the loader, yet the delayed task still runs after 2000
     * ms, dismissing it and asking for the interstitial either way.
     */
    private void showLoaderThenAd() {
        try {
            loaderDialog = new Dialog(PreviewActivity.this);
            loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loaderDialog.setContentView(R.layout.fb_loader);
            loaderDialog.setCancelable(true);
            loaderDialog.setCanceledOnTouchOutside(true);
            loaderDialog.show();
            // The loader window sizes to its layout.
            loaderDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loaderDialog.dismiss();
                // Runs whether or not the user cancelled the loader.
                FacebookAdHelper.showInterstitial(PreviewActivity.this);
            }
        }, 2000);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closes a loader still showing, so its window does not outlive this screen; the delayed
        // dismiss then does nothing.
        if (loaderDialog != null)
            loaderDialog.dismiss();
        super.onDestroy();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The platform requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        this.fbLayout = (LinearLayout) findViewById(R.id.ll_fb);
        this.adContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        // Ads load only with a connection; countAndShowAd is gated on the same check.
        if (AdHelper.isNetworkAvailable(this)) {
            FacebookAdHelper.loadInterstitial(this);
            FacebookAdHelper.loadBanner(this.adContainer, this);
        }

        backButton = (ImageView) findViewById(R.id.iv_prev_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extras must carry "id", the grid position sent by ImageAdapter. It indexes
        // MyFileActivity.imagePaths, so that array must still hold the list the grid was built
        // from. A new process restoring this screen has no list yet: it closes back to My Files,
        // which builds the list again.
        if (MyFileActivity.imagePaths == null) {
            finish();
            return;
        }
        // A missing "id" key makes getInt return its default of 0, the first image.
        currentIndex = getIntent().getExtras().getInt("id");

        imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
        fullImageView = (ImageView) findViewById(R.id.full_image_view);
        // Decodes the whole file at its stored size into a new bitmap; each index change does this
        // again.
        fullImageView.setImageBitmap(BitmapFactory.decodeFile(MyFileActivity.imagePaths[currentIndex]));

        prevButton = (ImageView) findViewById(R.id.pre);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the first image the click does nothing, and no ad count is taken.
                if (currentIndex > 0) {
                    if (AdHelper.isNetworkAvailable(PreviewActivity.this))
                        countAndShowAd();
                    currentIndex -= 1;
                    fullImageView.setImageBitmap(BitmapFactory.decodeFile(MyFileActivity.imagePaths[currentIndex]));
                    imageSwitcher.showPrevious();
                }

            }
        });

        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The authority must match a FileProvider declared for the app, and the file
                    // must lie under a path it exposes; otherwise getUriForFile throws and the
                    // catch shows the toast.
                    Uri imageUri = FileProvider.getUriForFile(PreviewActivity.this, "bellalin.birthday.photoframe.provider",
                            new File(MyFileActivity.imagePaths[currentIndex]));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n"
                            + getResources().getString(R.string.share_message) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
                    // Lets the receiving app read the content Uri without a storage permission of
                    // its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // The user picks the target in the chooser; if the chooser cannot be started,
                    // the same toast appears.
                    startActivity(Intent.createChooser(shareIntent, "Share with..."));
                } catch (Exception e) {
                    Toast.makeText(PreviewActivity.this,
                            "Not any app to handle this action",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        nextButton = (ImageView) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with 3 paths, index 2 is the last, so the click does nothing and no ad
                // count is taken.
                if (currentIndex < MyFileActivity.imagePaths.length - 1) {
                    if (AdHelper.isNetworkAvailable(PreviewActivity.this))
                        countAndShowAd();
                    currentIndex += 1;
                    fullImageView.setImageBitmap(BitmapFactory.decodeFile(MyFileActivity.imagePaths[currentIndex]));
                    imageSwitcher.showNext();
                }

            }
        });
    }
}
