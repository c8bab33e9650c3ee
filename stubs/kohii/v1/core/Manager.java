// Stand-in for kohii (im.ene.kohii), which cannot run here: its served build (1.1.0.2011003) is made
// for ExoPlayer 2.11 and calls constructors and methods that ExoPlayer 2.14.2 no longer has. This small
// replacement keeps the kohii names the app calls and hands playback to ExoPlayer 2.14.2.
package kohii.v1.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kohii.v1.exoplayer.Kohii;
import kohii.v1.media.MediaItem;

/**
 * The playbacks of one host (an activity). Of the containers on screen, the most visible one plays
 * while the host is at least in its active state and the manager is not locked; the others pause.
 */
public final class Manager implements LifecycleEventObserver {
    private final Kohii engine;
    private final FragmentActivity host;
    private final Lifecycle.State activeState;
    private final Map<ViewGroup, Playback> playbacks = new LinkedHashMap<>();
    private boolean locked;

    public Manager(Kohii engine, FragmentActivity host, Lifecycle.State activeState) {
        this.engine = engine;
        this.host = host;
        this.activeState = activeState;
        host.getLifecycle().addObserver(this);
    }

    public Object getHost() {
        return host;
    }

    /** Locked, the manager pauses its playbacks and starts none. */
    public void setLock(boolean locked) {
        this.locked = locked;
        refresh();
    }

    /** Watches the view (a scrolling parent of the containers) so that scrolling picks the playback. */
    public Manager addBucket(View view) {
        view.getViewTreeObserver().addOnScrollChangedListener(this::refresh);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this::refresh);
        return this;
    }

    public void play(Playable playable) {
        playable.pausedByUser = false;
        for (Playback playback : playbacks.values()) {
            if (playback.getPlayable() == playable) playback.play();
        }
    }

    public void pause(Playable playable) {
        playable.pausedByUser = true;
        for (Playback playback : playbacks.values()) {
            if (playback.getPlayable() == playable) playback.pause();
        }
    }

    /** A container bound again (a recycled page) drops its old playback first. */
    void bind(ViewGroup container, MediaItem media, Binder.Options options) {
        Playback old = playbacks.remove(container);
        if (old != null) old.release();
        // Each bind builds a player of its own here, whereas kohii takes players from a shared
        // pool and hands them back on release.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(host.getApplicationContext()).build();
        player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(media.getUri()));
        playbacks.put(container, new Playback(this, container, new Playable(player), options));
        refresh();
    }

    void refresh() {
        Playback selected = null;
        int selectedArea = 0;
        Rect rect = new Rect();
        for (Playback playback : playbacks.values()) {
            if (playback.container.isShown() && playback.container.getGlobalVisibleRect(rect)) {
                int area = rect.width() * rect.height();
                if (area > selectedArea) {
                    selected = playback;
                    selectedArea = area;
                }
            }
        }
        boolean active = !locked && host.getLifecycle().getCurrentState().isAtLeast(activeState);
        for (Playback playback : playbacks.values()) {
            Playback.Controller controller = playback.options.controller;
            if (playback == selected && active) {
                if (!playback.getPlayable().pausedByUser && (controller == null || controller.kohiiCanStart())) playback.play();
            } else if (controller == null || controller.kohiiCanPause()) {
                playback.pause();
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            for (Playback playback : new ArrayList<>(playbacks.values())) playback.release();
            playbacks.clear();
            engine.unregister(this);
        } else {
            refresh();
        }
    }
}
