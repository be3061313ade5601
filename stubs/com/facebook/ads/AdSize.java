// Stand-in for the Audience Network SDK, an ad service not rebuilt here: no ad network is reachable, so no ad ever loads.
package com.facebook.ads;

/**
 * Only two banner heights exist here; the SDK's AdSize has more, such as RECTANGLE_HEIGHT_250.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50), BANNER_HEIGHT_90(90);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
