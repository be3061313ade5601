/*
 * Home screen that starts the photo flow: the gallery button opens the system picker, the picked
 * image goes to the CropImage cropper, and the cropped file's path is handed to FrameActivity
 * under the "uri" extra. The results of both steps arrive in onActivityResult, told apart by
 * request code. With a network connection, onCreate also shows a timed spinner while ads load.
 * Back opens a rating dialog instead of leaving, and the other buttons show the bundled privacy
 * page or open MyFileActivity.
 */
package bellalin.birthday.photoframe.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;

import bellalin.birthday.photoframe.AdMobHelper;
import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.util.AdHelper;

@SuppressLint("WrongConstant")
public class MainActivity extends AppCompatActivity {

    ImageView myFileButton;
    ImageView galleryButton;
    TextView policyButton;
    LinearLayout bannerLayout;

    ProgressDialog loadingDialog;
    Uri croppedUri;
    AlertDialog ratingDialog;
    /**
     * Request code for the gallery pick; it must differ from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE so onActivityResult can tell the two results
     * apart.
     */
    private int pickRequestCode = 1;

    /**
     * Builds a fresh dialog on each call and keeps it in ratingDialog. Back and outside touches
     * cannot cancel it, so one of its three buttons must close it. If building throws, the
     * exception is dropped and whatever ratingDialog already held is returned.
     */
    private AlertDialog buildRateDialog(String title, String message) {
        try {
            ratingDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.rate_now), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Opens this app's store page through the market scheme; with no
                                // app to handle it, a toast is shown instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                Toast.makeText(MainActivity.this, getString(R.string.unable_to_find), Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // finishAffinity closes this task's activities, then System.exit(0)
                            // ends the whole process.
                            finishAffinity();
                            System.exit(0);
                        }
                    })
                    .setNeutralButton(getString(R.string.may_be_later), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setMessage(message)
                    .setTitle(title)
                    .create();
        } catch (Exception e) {
        }
        return ratingDialog;
    }

    /**
     * Called from onCreate only when a network is found, so otherwise loadingDialog stays null.
     */
    private void showLoading() {
        try {
            loadingDialog = new ProgressDialog(MainActivity.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("Please Wait...");
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setProgress(0);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner is dismissed after 2500 ms whatever the ad loading is doing, and the user
        // cannot cancel it before then. A screen closed sooner dismisses it in onDestroy.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
            }
        }, 2500);
    }

    /**
     * Shows the bundled policy.html in a WebView inside a dialog that only the Close button
     * dismisses; any exception is dropped and nothing is shown.
     */
    private void showPrivacyPolicy() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Privacy - Policy\n");
            builder.setCancelable(false);
            WebView webView = new WebView(this);
            webView.loadUrl("file:///android_asset/policy.html");
            // Loading the URL itself and returning true keeps followed links inside this WebView
            // instead of handing them to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            builder.setView(webView);
            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
        }
    }

    public void initViews() {
        policyButton = (TextView) findViewById(R.id.ivPolicy);
        myFileButton = (ImageView) findViewById(R.id.ivMyFile);
        galleryButton = (ImageView) findViewById(R.id.ivGallery);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image comes back to onActivityResult under pickRequestCode.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
            }
        });
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyPolicy();
            }
        });
        myFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MyFileActivity.class));
                AdHelper.isNetworkAvailable(MainActivity.this);
            }
        });
    }

    /**
     * Two stages share this callback: the gallery result starts the cropper, and the cropper's own
     * result, under CropImage's request code, starts FrameActivity.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick is ignored, and a result without a data URI only shows a toast.
        if (requestCode == this.pickRequestCode && resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // The cropper returns to this activity with
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(data).start(this);
            } else {
                Toast.makeText(this, "Error on selected image", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            croppedUri = CropImage.getActivityResult(intent).getUri();
            Intent frameIntent = new Intent(MainActivity.this, FrameActivity.class);
            // Passes getPath(), a file path rather than the full Uri string; FrameActivity turns
            // it back into a Uri with Uri.parse.
            frameIntent.putExtra("uri", croppedUri.getPath());
            startActivity(frameIntent);
            // The interstitial is requested after FrameActivity has been started.
            if (AdHelper.isNetworkAvailable(this))
                AdMobHelper.showInterstitial(this);

        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action: the screen stays open unless the user picks Exit in
        // the dialog.
        buildRateDialog(
                getString(R.string.rate_app_title),
                getString(R.string.rate_app_message)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerLayout = (LinearLayout) findViewById(R.id.am_banner);
        // The spinner, interstitial and banner all depend on a connection; offline only a toast is
        // shown, and initViews runs in both cases.
        if (AdHelper.isNetworkAvailable(this)) {
            showLoading();
            AdMobHelper.loadInterstitial(this);
            AdMobHelper.loadMediumBanner(bannerLayout, this);

        } else {
            Toast.makeText(this, "Please, Check your internet connection", Toast.LENGTH_SHORT).show();
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate found no network, since showLoading never ran.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }
}
