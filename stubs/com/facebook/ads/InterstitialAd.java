// Stand-in for the Audience Network SDK, an ad service not rebuilt here: no ad network is reachable, so no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {}

    /**
     * This always reports onError on the main looper instead of asking the network for an ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onError(this, new AdError());
            }
        });
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * This is always false here, unlike the SDK, where it turns true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * This shows nothing and returns false, where the SDK displays a loaded ad and returns true.
     */
    public boolean show() {
        return false;
    }
}
