// Stand-in for the Android Image Cropper library (not served by any registry): starts CropImageActivity and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * A null Intent gives a result whose getUri is null here, where the library returns no result
     * at all. The uri is read from the extra that CropImageActivity sets.
     */
    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data == null ? null : data.getParcelableExtra("uri");
        return new ActivityResult(uri);
    }

    /**
     * This builder offers no crop options, unlike the library's builder, which has setters such as
     * setAspectRatio; start passes only the uri, under request code 203.
     */
    public static final class ActivityBuilder {
        private final Uri uri;

        private ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtra("uri", uri),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        private ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
