/*
 * Keeps ad identifiers and two counters in public static fields that any screen may read or
 * change, and checks connectivity through the system ConnectivityManager.
 */
package bellalin.birthday.photoframe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdHelper {

    public static String adMobAppId = "YOUR_ADMOB_APP_ID";
    public static String adMobBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String adMobInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String facebookBannerPlacementId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static String facebookInterstitialPlacementId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Alternates the grid's interstitial (ImageAdapter); counts preview steps (PreviewActivity).
     */
    public static int adToggle = 0;
    public static int counter = 0;

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network, getActiveNetworkInfo gives null and the result is false, which is how
     * Screens.offline makes tests run offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
