// Stand-in for the AdMob SDK's com.google.android.gms.ads.OnPaidEventListener (see MobileAds).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
