// Stand-in for the Appnext SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.appnext.core.AppnextError;

public class BannerView extends View {
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This always ends in onError, posted to the main looper so it arrives after loadAd returns,
     * and the request is ignored; the Appnext SDK instead asks its network for a banner. The
     * listener is read when the post runs, so one set after loadAd still gets the error, and with
     * none set nothing happens.
     */
    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerListener l = listener;
            if (l != null) {
                l.onError(new AppnextError());
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no ad to show, the banner keeps to its minimum height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
