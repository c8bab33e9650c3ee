package ads.manager;

import androidx.annotation.Nullable;

import java.io.IOException;

// No-op default callbacks.
public final class MediaLoadEvents {
    /**
     * Each callback ignores all of its arguments, so any load event can be forwarded here without
     * side effects. The nullable periodId needs no check.
     */
    public static void onLoadStarted(com.applovin.exoplayer2.h.q listener, int index,
            @Nullable com.applovin.exoplayer2.h.p.a periodId, com.applovin.exoplayer2.h.j info,
            com.applovin.exoplayer2.h.m data) {
    }

    /**
     * The IOException is discarded along with the flag. Nothing is rethrown or logged.
     */
    public static void onLoadError(com.applovin.exoplayer2.h.q listener, int index,
            @Nullable com.applovin.exoplayer2.h.p.a periodId, com.applovin.exoplayer2.h.j info,
            com.applovin.exoplayer2.h.m data, IOException error, boolean flag) {
    }

    public static void onUpstreamDiscarded(com.applovin.exoplayer2.h.q listener, int index,
            @Nullable com.applovin.exoplayer2.h.p.a periodId, com.applovin.exoplayer2.h.m data) {
    }

    public static void onLoadCompleted(com.applovin.exoplayer2.h.q listener, int index,
            @Nullable com.applovin.exoplayer2.h.p.a periodId, com.applovin.exoplayer2.h.j info,
            com.applovin.exoplayer2.h.m data) {
    }

    public static void onLoadCanceled(com.applovin.exoplayer2.h.q listener, int index,
            @Nullable com.applovin.exoplayer2.h.p.a periodId, com.applovin.exoplayer2.h.j info,
            com.applovin.exoplayer2.h.m data) {
    }
}
