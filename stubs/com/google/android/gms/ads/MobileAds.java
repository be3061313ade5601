// Stand-in for the AdMob SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {}
}
