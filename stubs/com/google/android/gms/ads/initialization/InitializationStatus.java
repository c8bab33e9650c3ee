// Stand-in for the AdMob SDK's InitializationStatus (see MobileAds).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Adapter class name to its status; the stand-in serves no mediation adapters. */
    Map<String, AdapterStatus> getAdapterStatusMap();
}
