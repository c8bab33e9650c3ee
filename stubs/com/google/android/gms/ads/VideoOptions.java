// Stand-in for the AdMob SDK's com.google.android.gms.ads.VideoOptions (see MobileAds). The test
// ads carry no video, so the options hold nothing.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
