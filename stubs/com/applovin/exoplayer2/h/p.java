// Stand-in for the AppLovin SDK's repackaged ExoPlayer MediaSource and its MediaPeriodId, named by
// ads.manager.MediaLoadEvents.
package com.applovin.exoplayer2.h;

public interface p {
    final class a {
    }
}
