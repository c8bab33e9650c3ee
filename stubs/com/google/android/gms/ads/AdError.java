// Stand-in for the AdMob SDK's com.google.android.gms.ads.AdError (see MobileAds).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
