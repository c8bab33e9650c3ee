// Stand-in for the AdMob SDK's AdMobAdapter (see com.google.android.gms.ads.MobileAds). Callers
// only name its class as the key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
