// Stand-in for the AppLovin SDK's repackaged ExoPlayer extractor list, named by ads.manager.ExtractorsFactoryImpl.
package com.applovin.exoplayer2.e.c;

import com.applovin.exoplayer2.e.h_2;

public final class b {
    public static h_2[] e() {
        return new h_2[0];
    }
}
