// Stand-in for the AdMob SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads;

public class e_2 {
    public static final e_2 a = new e_2(50), c = new e_2(250), e = new e_2(100);
    public final int height;

    public e_2(int height) {
        this.height = height;
    }
}
