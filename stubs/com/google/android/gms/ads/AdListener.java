// Stand-in for the AdMob SDK, an ad service not rebuilt here: no ad network is reachable, so no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdClosed() {}
}
