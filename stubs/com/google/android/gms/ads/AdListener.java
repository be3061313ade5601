// Stand-in for the AdMob SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdClosed() {}
}
