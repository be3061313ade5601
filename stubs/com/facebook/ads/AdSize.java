// Stand-in for the Audience Network SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.facebook.ads;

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
