// Stand-in for the AppLovin SDK's repackaged ExoPlayer ExtractorsFactory, named by ads.manager.ExtractorsFactoryImpl.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l {
    h_2[] a(Uri uri, Map map);

    h_2[] createExtractors();
}
