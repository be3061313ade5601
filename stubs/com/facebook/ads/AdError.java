// Stand-in for the Audience Network SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
