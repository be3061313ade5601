// Stand-in for the AdMob SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {}

    public void a(int errorCode) {}

    public void c() {}
}
