// Stand-in for the AppLovin SDK's repackaged ExoPlayer MediaLoadData, named by ads.manager.MediaLoadEvents.
package com.applovin.exoplayer2.h;

public final class m {
}
