// Stand-in for kohii (im.ene.kohii), which cannot run here: its served build (1.1.0.2011003) is made
// for ExoPlayer 2.11 and calls constructors and methods that ExoPlayer 2.14.2 no longer has. This small
// replacement keeps the kohii names the app calls and hands playback to ExoPlayer 2.14.2.
package kohii.v1.core;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** The ExoPlayer that plays one media item. */
public final class Playable {
    final SimpleExoPlayer player;
    /** Set by Manager.pause, cleared by Manager.play: a paused item is not started again by itself. */
    boolean pausedByUser;

    Playable(SimpleExoPlayer player) {
        this.player = player;
    }

    /** True while the item plays or waits to play. */
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }
}
