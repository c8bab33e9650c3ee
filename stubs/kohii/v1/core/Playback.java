// Stand-in for kohii (im.ene.kohii), which cannot run here: its served build (1.1.0.2011003) is made
// for ExoPlayer 2.11 and calls constructors and methods that ExoPlayer 2.14.2 no longer has. This small
// replacement keeps the kohii names the app calls and hands playback to ExoPlayer 2.14.2.
package kohii.v1.core;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

/** A Playable bound to its container (a PlayerView). */
public final class Playback {
    public interface Controller {
        boolean kohiiCanStart();

        boolean kohiiCanPause();

        void setupRenderer(Playback playback, Object renderer);

        void teardownRenderer(Playback playback, Object renderer);
    }

    public interface StateListener {
        void onRendered(Playback playback);

        void onBuffering(Playback playback, boolean playWhenReady);

        void onPlaying(Playback playback);

        default void onPaused(Playback playback) {
        }

        default void onEnded(Playback playback) {
        }

        default void onVideoSizeChanged(Playback playback, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        }

        void onError(Playback playback, Exception error);
    }

    private final Manager manager;
    final ViewGroup container;
    private final Playable playable;
    final Binder.Options options;
    private final List<StateListener> stateListeners = new ArrayList<>();

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            for (StateListener l : new ArrayList<>(stateListeners)) {
                if (state == Player.STATE_BUFFERING) l.onBuffering(Playback.this, playable.player.getPlayWhenReady());
                if (state == Player.STATE_ENDED) l.onEnded(Playback.this);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            for (StateListener l : new ArrayList<>(stateListeners)) {
                if (isPlaying) l.onPlaying(Playback.this);
                else if (playable.player.getPlaybackState() != Player.STATE_ENDED) l.onPaused(Playback.this);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (StateListener l : new ArrayList<>(stateListeners)) l.onRendered(Playback.this);
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            for (StateListener l : new ArrayList<>(stateListeners)) {
                l.onVideoSizeChanged(Playback.this, size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            for (StateListener l : new ArrayList<>(stateListeners)) l.onError(Playback.this, error);
        }
    };

    /**
     * The container must be a PlayerView here, or the cast below throws ClassCastException, unlike
     * kohii, which also accepts a plain ViewGroup as container and puts a renderer view into it.
     */
    Playback(Manager manager, ViewGroup container, Playable playable, Binder.Options options) {
        this.manager = manager;
        this.container = container;
        this.playable = playable;
        this.options = options;
        playable.player.addListener(playerListener);
        playable.player.setRepeatMode(options.repeatMode);
        if (options.preload) playable.player.prepare();
        ((PlayerView) container).setPlayer(playable.player);
        if (options.controller != null) options.controller.setupRenderer(this, container);
    }

    public Playable getPlayable() {
        return playable;
    }

    public Manager getManager() {
        return manager;
    }

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    void play() {
        if (playable.player.getPlaybackState() == Player.STATE_IDLE) playable.player.prepare();
        playable.player.setPlayWhenReady(true);
    }

    void pause() {
        playable.player.setPlayWhenReady(false);
    }

    /**
     * This releases the ExoPlayer outright, where kohii hands players back to a pool for reuse by
     * later bindings.
     */
    void release() {
        if (options.controller != null) options.controller.teardownRenderer(this, container);
        ((PlayerView) container).setPlayer(null);
        playable.player.removeListener(playerListener);
        playable.player.release();
    }
}
