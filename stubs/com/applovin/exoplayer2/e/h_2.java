// Stand-in for the AppLovin SDK's repackaged ExoPlayer Extractor, named by ads.manager.ExtractorsFactoryImpl.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
