// Stand-in for one extractor factory of the AppLovin SDK's repackaged ExoPlayer (which extractor
// it builds is not known here), named by ads.manager.ExtractorsFactoryImpl.
package com.applovin.exoplayer2.e.c;

import com.google.android.exoplayer2.extractor.Extractor;

public final class b {
    public static Extractor[] e() {
        return new Extractor[0];
    }
}
