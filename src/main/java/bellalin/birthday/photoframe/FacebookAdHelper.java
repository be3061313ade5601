/*
 * Loads and shows Facebook Audience Network ads through static state shared by all callers.
 * loadInterstitial creates the interstitial and reloads it each time it is dismissed, so
 * showInterstitial can show it again later. On a null instance, showInterstitial only starts the
 * first load. loadBanner destroys any earlier banner, then builds a new one sized by a tablet
 * resource flag and starts its request.
 */
package bellalin.birthday.photoframe;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import bellalin.birthday.photoframe.util.AdHelper;

public class FacebookAdHelper {

    static InterstitialAd interstitialAd;
    private static AdView bannerAd;

    public static void loadInterstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity, AdHelper.facebookInterstitialPlacementId);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads the same instance after the user closes it, so a later showInterstitial
                // has an ad ready without creating a new object.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    public static void loadBanner(RelativeLayout layout, Activity activity) {

        // Releases the previous banner's resources before the field is pointed at a new one.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        boolean isTablet = activity.getResources().getBoolean(R.bool.is_tablet);
        // Devices where the is_tablet resource is true get the 90-high banner; all others get the
        // 50-high one.
        bannerAd = new AdView(activity, AdHelper.facebookBannerPlacementId, isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
        layout.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading starts only after the view is in the layout and its listener is set.
        bannerAd.loadAd();
    }

    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        } else {
            // Only starts loading; nothing is shown on this call, so the ad can appear on a later
            // call once it has loaded.
            loadInterstitial(activity);
        }
    }
}
