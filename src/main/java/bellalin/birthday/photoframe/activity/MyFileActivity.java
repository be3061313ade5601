/*
 * Grid of the images SaveActivity writes, read from the folder named after app_name at the root of
 * external storage. onCreate loads banner and interstitial ads when a network is available.
 * loadImagePaths then lists the folder into imagePathList and the static imagePaths array.
 * updateEmptyView shows the empty view when nothing was found, and a two-column RecyclerView shows
 * the array through ImageAdapter. PreviewActivity reads imagePaths directly and indexes it by grid
 * position.
 */
package bellalin.birthday.photoframe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdLoaded;

import java.io.File;
import java.util.ArrayList;

import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.adapter.ImageAdapter;
import bellalin.birthday.photoframe.util.AdHelper;
import bellalin.birthday.photoframe.view.SpacingDecoration;

public class MyFileActivity extends Activity {

    /**
     * Static so PreviewActivity can read the same list by position; null until loadImagePaths
     * first runs, and each run replaces it.
     */
    public static String[] imagePaths = null;
    String[] fileNames;
    ImageView backButton;
    ImageAdapter adapter;
    /**
     * Filled once per screen; its size decides whether the empty view shows.
     */
    ArrayList<String> imagePathList = new ArrayList<>();
    private RecyclerView recyclerView;
    private BannerView bannerView;
    private Interstitial interstitialAd;
    private OnAdLoaded adLoadedListener;
    private String placementId = "YOUR_APPNEXT_PLACEMENT_ID";

    /**
     * When the folder is missing, fileNames stays null and the loop's NullPointerException is
     * swallowed, so imagePaths ends up an empty array rather than null. File.list also returns
     * null for a path that is not a directory, with the same result.
     */
    private void loadImagePaths() {
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
        if (file.exists()) {
            fileNames = file.list();
        }
        try {
            // Walks the names backwards, so the grid shows them in reverse of File.list's order:
            // names a, b, c become paths ending in c, b, a.
            for (int i = fileNames.length - 1; i >= 0; i--) {
                Log.e("path=", file.getPath() + "/" + fileNames[i]);
                imagePathList.add(file.getPath() + "/" + fileNames[i]);
            }
        } catch (Exception e) {
        }
        // Copies the list into the shared array that both the adapter and PreviewActivity use.
        imagePaths = imagePathList.toArray(new String[imagePathList.size()]);
    }

    /**
     * Must run after loadImagePaths, since it checks the list that method fills.
     */
    private void updateEmptyView() {
        if (imagePathList.size() == 0) {
            findViewById(R.id.empty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.empty).setVisibility(View.GONE);
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The platform requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_myfile);

        bannerView = (BannerView) findViewById(R.id.banner1);
        if (AdHelper.isNetworkAvailable(this)) {
            bannerView.loadAd(new BannerAdRequest());
            bannerView.setBannerListener(new BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    Toast.makeText(MyFileActivity.this.getApplicationContext(), "No ads", Toast.LENGTH_SHORT).show();
                }
            });

            this.adLoadedListener = new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId, AppnextAdCreativeType appnextAdCreativeType) {
                }
            };
            // The interstitial is created, loaded and asked to show in one step, and only when a
            // network was found.
            interstitialAd = new Interstitial(this, placementId);
            interstitialAd.loadAd();
            interstitialAd.showAd();
        }

        loadImagePaths();
        updateEmptyView();
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFileActivity.this.finish();
            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.rv_vertical_timeline);
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);
        this.recyclerView.setLayoutManager(manager);
        //Add ItemDecoration
        SpacingDecoration itemDecoration = new SpacingDecoration(this, R.dimen.item_offset);
        this.recyclerView.addItemDecoration(itemDecoration);
        // The adapter gets the same array as the static field, so grid positions match
        // PreviewActivity's indexes.
        this.adapter = new ImageAdapter(this, imagePaths);
        this.recyclerView.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }
}
