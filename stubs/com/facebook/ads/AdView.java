// Stand-in for the Audience Network SDK, an ad service not rebuilt here: no ad network is reachable, so no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight(Math.round(size.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Audience Network SDK, this makes no request and can never load: it always ends in
     * onError, posted to the main looper so it arrives after loadAd returns. The listener is read
     * when the post runs. A destroy before then clears the listener and sets destroyed, so the
     * pending error is dropped.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener;
            if (l != null && !destroyed) {
                l.onError(this, new AdError());
            }
        });
    }

    public void destroy() {
        listener = null;
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no ad to show, the banner keeps to its minimum height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
