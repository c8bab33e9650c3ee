// Stand-in for the AppLovin SDK's repackaged ExoPlayer LoadEventInfo, named by ads.manager.MediaLoadEvents.
package com.applovin.exoplayer2.h;

public final class j {
}
