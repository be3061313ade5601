// Stand-in for the Appnext SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onError(AppnextError error) {}
}
