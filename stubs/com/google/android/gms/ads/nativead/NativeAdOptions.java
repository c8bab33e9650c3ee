// Stand-in for the AdMob SDK's NativeAdOptions (see MobileAds). The test ads carry no video, so
// the options hold nothing.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final class Builder {
        /**
         * The video options are dropped here, while the SDK's builder keeps them for the ad's
         * video.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
