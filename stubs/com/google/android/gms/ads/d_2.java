// Stand-in for the AdMob SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads;

public class d_2 {
    public static class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
