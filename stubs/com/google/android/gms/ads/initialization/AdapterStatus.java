// Stand-in for the AdMob SDK's AdapterStatus (see MobileAds). Callers only hold it.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
