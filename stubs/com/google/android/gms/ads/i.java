// Stand-in for the AdMob SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    public i(Context context) {}

    public void a(String unitId) {}

    public void a(d_2 request) {}

    public boolean a() {
        return false;
    }

    public void b() {}
}
