// Stand-in for the AppLovin SDK's repackaged ExoPlayer MediaSourceEventListener, named by ads.manager.MediaLoadEvents.
package com.applovin.exoplayer2.h;

public interface q {
}
