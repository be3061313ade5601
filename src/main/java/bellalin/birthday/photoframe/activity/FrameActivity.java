/*
 * Lets the user lay one of thirty frame drawables over a picked photo and capture the result.
 * onCreate loads a banner ad and calls setupViews, which reads the photo path from the intent,
 * shows the photo under a touch listener and loads the frame at index. The previous and next
 * buttons move index within frameIds and reload the frame. nextScreen draws the whole root layout
 * into the static frameBitmap, which SaveActivity displays, writes to storage and recycles when it
 * closes.
 */
package bellalin.birthday.photoframe.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import bellalin.birthday.photoframe.AdMobHelper;
import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.util.AdHelper;
import bellalin.birthday.photoframe.util.ImageTouchListener;

@SuppressLint("WrongConstant")
public class FrameActivity extends Activity {

    /**
     * Shared with SaveActivity: saveFrame sets it, SaveActivity reads it in onCreate, then
     * recycles it and sets it back to null in onDestroy.
     */
    public static Bitmap frameBitmap;
    /**
     * Frame order for the previous and next buttons; index runs from 0 to length - 1, that is 0 to
     * 29 for these thirty entries.
     */
    public static Integer[] frameIds = {
            R.drawable.bf1,
            R.drawable.bf2,
            R.drawable.bf3,
            R.drawable.bf4,
            R.drawable.bf5,
            R.drawable.bf6,
            R.drawable.bf7,
            R.drawable.bf8,
            R.drawable.bf9,
            R.drawable.bf10,
            R.drawable.bf11,
            R.drawable.bf12,
            R.drawable.bf13,
            R.drawable.bf14,
            R.drawable.bf15,
            R.drawable.bf16,
            R.drawable.bf17,
            R.drawable.bf18,
            R.drawable.bf19,
            R.drawable.bf20,
            R.drawable.bf21,
            R.drawable.bf22,
            R.drawable.bf23,
            R.drawable.bf24,
            R.drawable.bf25,
            R.drawable.bf26,
            R.drawable.bf27,
            R.drawable.bf28,
            R.drawable.bf29,
            R.drawable.bf30

    };

    ImageView galleryView;
    ImageView frameView;
    ImageView previousButton;
    ImageView nextButton;
    RelativeLayout rootLayout;
    LinearLayout bannerLayout;
    /**
     * Position of the shown frame in frameIds; each new screen starts at the first frame.
     */
    int index = 0;
    String imageUri;
    private ImageView backButton;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setupViews() {
        galleryView = (ImageView) findViewById(R.id.iv_gallery);
        frameView = (ImageView) findViewById(R.id.iv_frame);
        // Must run before the photo is set below, since it fills imageUri from the extras.
        readImageUri();
        loadFrame();
        // MainActivity puts a plain file path in this extra, so the parsed Uri has only a path
        // part.
        galleryView.setImageURI(Uri.parse(imageUri));
        galleryView.setOnTouchListener(new ImageTouchListener());
        previousButton = (ImageView) findViewById(R.id.prev);
        nextButton = (ImageView) findViewById(R.id.next);
        backButton = (ImageView) findViewById(R.id.ivBack);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevFrame();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextFrame();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * When the intent carries no extras, imageUri is left unchanged, which is null on a fresh
     * screen.
     */
    private void readImageUri() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            imageUri = extra.getString("uri");
        }
    }

    /**
     * At the first frame index stays 0, but the frame is still reloaded.
     */
    private void showPrevFrame() {
        if (index > 0)
            index--;
        loadFrame();
    }

    /**
     * At the last frame index is kept and the same frame reloads: with index 29, next keeps 29 and
     * loads bf30 again.
     */
    private void showNextFrame() {
        if (index < frameIds.length - 1)
            index++;
        loadFrame();
    }

    /**
     * Snapshots the root layout at its current size, so the view must already be laid out:
     * Bitmap.createBitmap rejects a zero width or height. At ARGB_8888 each pixel takes 4 bytes,
     * so a 1080 by 1440 layout needs 6,220,800 bytes.
     */
    private void saveFrame() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_main);
        frameBitmap = Bitmap.createBitmap(rootLayout.getWidth(), rootLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the layout and its child views into the bitmap finishes before SaveActivity is
        // started, as that screen reads frameBitmap in its onCreate.
        rootLayout.draw(new Canvas(frameBitmap));
        startActivity(new Intent(FrameActivity.this, SaveActivity.class));
        if (AdHelper.isNetworkAvailable(this))
            AdMobHelper.showInterstitial(this);
    }

    public void loadFrame() {
        try {
            // Picasso shows the progress drawable until the frame resource is loaded; an exception
            // here is only logged, leaving the view as it was.
            Picasso.with(this).load(frameIds[index]).placeholder(R.drawable.progress_bar).into(frameView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public with a single View argument, the form a layout onClick attribute calls.
     */
    public void nextScreen(View view) {
        saveFrame();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        bannerLayout = (LinearLayout) findViewById(R.id.am_banner);
        if (AdHelper.isNetworkAvailable(this)) {
            AdMobHelper.loadBanner(bannerLayout, this);
        }
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Clearing both views drops their references to the frame and photo images before the
        // screen goes away.
        frameView.setImageBitmap(null);
        galleryView.setImageBitmap(null);
        System.gc();
        super.onDestroy();
    }

}
