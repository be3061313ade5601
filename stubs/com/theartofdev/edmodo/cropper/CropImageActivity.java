// Stand-in for the Android Image Cropper library (not served by any registry): there is no crop frame, so the whole picture is the crop, saved as a PNG in the cache.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No crop screen is shown here, unlike the library: the activity copies the whole picture
        // and returns at once.
        Uri uri = getIntent().getParcelableExtra("uri");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // The millisecond timestamp in the name makes each result a new file in the cache
                // rather than overwriting an earlier crop.
                File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                setResult(RESULT_OK, new Intent().putExtra("uri", Uri.fromFile(file)));
                finish();
                return;
            }
        } catch (IOException ignored) {
        }
        // This is reached when the picture cannot be opened or read, or does not decode. The
        // library reports such failures with its own error result code and the exception, not a
        // plain cancel.
        setResult(RESULT_CANCELED);
        finish();
    }
}
