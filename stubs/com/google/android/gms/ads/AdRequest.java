// Stand-in for the AdMob SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
