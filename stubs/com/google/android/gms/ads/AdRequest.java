// Stand-in for the AdMob SDK's com.google.android.gms.ads.AdRequest (see MobileAds).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    /** A banner asked for as collapsible (AdMob adapter extra "collapsible"). */
    boolean isCollapsible() {
        // Any extras bundle holding a "collapsible" string counts, whatever its adapter key or
        // value; the library's AdRequest has no such method.
        for (Bundle extras : networkExtras.values()) {
            if (extras.getString("collapsible") != null) return true;
        }
        return false;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
