// Stand-in for kohii (im.ene.kohii), which cannot run here: its served build (1.1.0.2011003) is made
// for ExoPlayer 2.11 and calls constructors and methods that ExoPlayer 2.14.2 no longer has. This small
// replacement keeps the kohii names the app calls and hands playback to ExoPlayer 2.14.2.
package kohii.v1.core;

import android.view.ViewGroup;

import kohii.v1.exoplayer.Kohii;
import kohii.v1.media.MediaItem;

public final class Binder {
    private final Kohii engine;
    private final MediaItem media;
    private final Options options = new Options();

    public Binder(Kohii engine, MediaItem media) {
        this.engine = engine;
        this.media = media;
    }

    public Options getOptions() {
        return options;
    }

    /** Binds the media to the container (a PlayerView) of a registered host. */
    public void bind(ViewGroup container) {
        engine.findManager(container).bind(container, media, options);
    }

    public static final class Options {
        boolean preload;
        int repeatMode;
        Playback.Controller controller;

        /** Each bind makes its own playback here, so the tag is not needed to find one. */
        public void setTag(Object tag) {
        }

        public void setPreload(boolean preload) {
            this.preload = preload;
        }

        public void setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
        }

        public void setController(Playback.Controller controller) {
            this.controller = controller;
        }
    }
}
