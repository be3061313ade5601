/*
 * Loads and shows AdMob ads through static methods, so every caller shares one interstitial
 * reference and one banner reference. loadInterstitial builds the interstitial and
 * showInterstitial consumes it, swapping in a newly loading instance after each show. Each banner
 * loader initializes the SDK, adds a new AdView to the caller's layout, and lets the ad's
 * callbacks switch that layout's visibility.
 */
package bellalin.birthday.photoframe;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import bellalin.birthday.photoframe.util.AdHelper;

public class AdMobHelper {

    /**
     * Shared by all callers and replaced on every loadInterstitial call, so any earlier instance
     * is dropped from this field.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Holds only the most recently created banner; each loader overwrites it, while earlier
     * AdViews stay in the layouts they were added to.
     */
    static AdView bannerAd;

    /**
     * Creates a new instance and starts an asynchronous request; isLoaded stays false until the
     * SDK finishes, so the ad cannot be shown right after this returns.
     */
    public static void loadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdHelper.adMobInterstitialUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The three banner loaders differ only in the AdSize constant. The listener shows the layout
     * on one callback and hides it on the other two.
     */
    public static void loadBanner(final LinearLayout layout, Context context) {

        // Initialization runs on every banner load, before the AdView is created and given its
        // unit id.
        MobileAds.initialize(context, AdHelper.adMobAppId);
        bannerAd = new AdView(context);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(AdHelper.adMobBannerUnitId);
        // Each call adds another child, so calling a loader twice on one layout leaves two AdViews
        // in it.
        layout.addView(bannerAd);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        // The listener is attached after loadAd, so visibility follows only the callbacks
        // delivered after this point.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When the instance is null it is created first. After show() runs, a new instance is loaded so
     * the next call has a fresh request.
     */
    public static void showInterstitial(Context mContext) {
        if (interstitialAd == null) {
            loadInterstitial(mContext);
        }
        // When the instance was created just above, its load has only started, so nothing is shown
        // on this call; a later call shows it once it has loaded.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            loadInterstitial(mContext);
        }
    }

    public static void loadLargeBanner(final LinearLayout layout, Context context) {
        MobileAds.initialize(context, AdHelper.adMobAppId);
        bannerAd = new AdView(context);
        // Only the size differs from loadBanner; the banner unit id is the same.
        bannerAd.setAdSize(AdSize.LARGE_BANNER);
        bannerAd.setAdUnitId(AdHelper.adMobBannerUnitId);
        layout.addView(bannerAd);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                layout.setVisibility(View.GONE);
            }
        });
    }

    public static void loadMediumBanner(final LinearLayout layout, Context context) {
        MobileAds.initialize(context, AdHelper.adMobAppId);
        bannerAd = new AdView(context);
        // MEDIUM_RECTANGLE size with the same unit id as the other two banner loaders.
        bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
        bannerAd.setAdUnitId(AdHelper.adMobBannerUnitId);
        layout.addView(bannerAd);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                layout.setVisibility(View.GONE);
            }
        });
    }
}
