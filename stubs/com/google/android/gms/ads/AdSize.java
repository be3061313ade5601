// Stand-in for the AdMob SDK, an ad service not rebuilt here: no ad network is reachable, so no ad ever loads.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50), MEDIUM_RECTANGLE = new AdSize(250), LARGE_BANNER = new AdSize(100);
    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
