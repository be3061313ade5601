package bellalin.birthday.photoframe;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.j;

import bellalin.birthday.photoframe.util.AdHelper;

public class AdMobHelper {

    /**
     * This is shared by every caller, and each load replaces the previous instance.
     */
    public static i interstitialAd;
    /**
     * Only the most recent banner is kept here. Each load*Banner call adds another view to the
     * layout it is given.
     */
    static f bannerAd;

    public static void loadInterstitial(Context context) {
        interstitialAd = new i(context);
        interstitialAd.a(AdHelper.adMobInterstitialUnitId);
        d_2 adRequest = new d_2.a().a();
        interstitialAd.a(adRequest);
    }

    /**
     * The three banner loaders differ only in the e_2 size constant. The listener shows the layout
     * on one callback and hides it on the other two.
     */
    public static void loadBanner(final LinearLayout layout, Context context) {

        // The app id is passed on every banner load, before the view is created.
        j.a(context, AdHelper.adMobAppId);
        bannerAd = new f(context);
        bannerAd.setAdSize(e_2.a);
        bannerAd.setAdUnitId(AdHelper.adMobBannerUnitId);
        layout.addView(bannerAd);

        d_2 adRequest = new d_2.a().a();
        bannerAd.a(adRequest);
        bannerAd.setAdListener(new b_2() {
            @Override
            public void a() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(int i) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void c() {
                layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When the instance is null it is created first. After b() runs, a new instance is loaded so
     * the next call has a fresh request.
     */
    public static void showInterstitial(Context mContext) {
        if (interstitialAd == null) {
            loadInterstitial(mContext);
        }
        if (interstitialAd.a()) {
            interstitialAd.b();
            loadInterstitial(mContext);
        }
    }

    public static void loadLargeBanner(final LinearLayout layout, Context context) {
        j.a(context, AdHelper.adMobAppId);
        bannerAd = new f(context);
        bannerAd.setAdSize(e_2.e);
        bannerAd.setAdUnitId(AdHelper.adMobBannerUnitId);
        layout.addView(bannerAd);

        d_2 adRequest = new d_2.a().a();
        bannerAd.a(adRequest);
        bannerAd.setAdListener(new b_2() {
            @Override
            public void a() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(int i) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void c() {
                layout.setVisibility(View.GONE);
            }
        });
    }

    public static void loadMediumBanner(final LinearLayout layout, Context context) {
        j.a(context, AdHelper.adMobAppId);
        bannerAd = new f(context);
        bannerAd.setAdSize(e_2.c);
        bannerAd.setAdUnitId(AdHelper.adMobBannerUnitId);
        layout.addView(bannerAd);

        d_2 adRequest = new d_2.a().a();
        bannerAd.a(adRequest);
        bannerAd.setAdListener(new b_2() {
            @Override
            public void a() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(int i) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void c() {
                layout.setVisibility(View.GONE);
            }
        });
    }
}
