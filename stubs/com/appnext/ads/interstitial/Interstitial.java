// Stand-in for the Appnext SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {
    public Interstitial(Context context, String placementId) {}

    /**
     * This is empty here, so no ad loads and no callback fires; the Appnext SDK requests an ad
     * from its network.
     */
    public void loadAd() {}

    public void showAd() {}
}
