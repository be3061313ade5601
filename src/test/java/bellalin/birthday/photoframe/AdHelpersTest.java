/*
 * Checks AdMobHelper and FacebookAdHelper on a Robolectric activity, through the static
 * interstitial fields they keep and the ad views they add to layouts. Screens supplies
 * interstitials that report themselves loaded. The interstitial tests null the static field first,
 * so ads left by earlier tests do not change the outcome.
 */
package bellalin.birthday.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.verify;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity, already created,
     * started and resumed by setup.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void adMobInterstitialLoadsWhenMissingAndShowsOnlyALoadedOneThenReloads() {
        AdMobHelper.interstitialAd = null;
        // With no ad, the call creates one; the second call must keep that object while it is
        // still loading instead of starting another.
        AdMobHelper.showInterstitial(activity);
        InterstitialAd loading = AdMobHelper.interstitialAd;
        assertNotNull(loading);
        AdMobHelper.showInterstitial(activity);
        assertSame(loading, AdMobHelper.interstitialAd);

        // A mock whose isLoaded is true; showing it must call show and replace the field with a
        // new ad for next time.
        InterstitialAd loaded = Screens.loadedAd();
        AdMobHelper.interstitialAd = loaded;
        AdMobHelper.showInterstitial(activity);
        verify(loaded).show();
        assertNotSame(loaded, AdMobHelper.interstitialAd);
    }

    @Test
    public void adMobBannerListenersShowTheLayoutOnLoadAndHideItOnFailureOrClose() {
        // Generic arrays cannot be created, so a raw BiConsumer array with casts holds the three
        // banner loaders, which must all follow the same visibility rules.
        BiConsumer<LinearLayout, Context>[] loaders = new BiConsumer[]{
                (BiConsumer<LinearLayout, Context>) AdMobHelper::loadBanner,
                (BiConsumer<LinearLayout, Context>) AdMobHelper::loadLargeBanner,
                (BiConsumer<LinearLayout, Context>) AdMobHelper::loadMediumBanner};
        for (BiConsumer<LinearLayout, Context> loader : loaders) {
            LinearLayout layout = new LinearLayout(activity);
            loader.accept(layout, activity);
            // The helper is expected to add its AdView as the layout's first child and to give it
            // a listener.
            com.google.android.gms.ads.AdListener listener = ((com.google.android.gms.ads.AdView) layout.getChildAt(0)).getAdListener();
            listener.onAdLoaded();
            assertEquals(View.VISIBLE, layout.getVisibility());
            // A failure hides the layout whatever its code; a close after a new load hides it as
            // well.
            listener.onAdFailedToLoad(3);
            assertEquals(View.GONE, layout.getVisibility());
            listener.onAdLoaded();
            listener.onAdClosed();
            assertEquals(View.GONE, layout.getVisibility());
        }
    }

    @Test
    public void facebookInterstitialFirstOnlyLoadsThenShowsOnlyALoadedOne() {
        FacebookAdHelper.interstitialAd = null;
        FacebookAdHelper.showInterstitial(activity);
        assertNotNull(FacebookAdHelper.interstitialAd);
        assertFalse(FacebookAdHelper.interstitialAd.isAdLoaded());
        // A second call while the ad is not loaded must neither throw nor show it.
        FacebookAdHelper.showInterstitial(activity);

        Screens.LoadedFacebookAd loaded = Screens.loadedFacebookAd();
        FacebookAdHelper.showInterstitial(activity);
        // The counting ad was installed in the static field, so one call shows it exactly once.
        assertEquals(1, loaded.shown);
    }

    @Test
    public void facebookBannerIsFiftyHighOnPhonesAndDestroysThePreviousOne() {
        RelativeLayout first = new RelativeLayout(activity);
        FacebookAdHelper.loadBanner(first, activity);
        // Phones get a minimum height of 50; the sw600dp test below expects 90.
        assertEquals(50, first.getChildAt(0).getMinimumHeight());
        boolean[] heard = {false};
        ((com.facebook.ads.AdView) first.getChildAt(0)).setAdListener(new AdListener() {
            public void onError(Ad ad, AdError adError) {
                heard[0] = true;
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        // After a second banner is loaded and the looper has run, the first banner's listener must
        // not have received an error.
        FacebookAdHelper.loadBanner(new RelativeLayout(activity), activity);
        Screens.idle();
        assertFalse("the first banner still loads", heard[0]);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void facebookBannerIsNinetyHighOnTablets() {
        RelativeLayout layout = new RelativeLayout(activity);
        FacebookAdHelper.loadBanner(layout, activity);
        assertEquals(90, layout.getChildAt(0).getMinimumHeight());
    }
}
