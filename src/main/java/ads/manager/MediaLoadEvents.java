/*
 * Provides static no-op handlers for the load callbacks of ExoPlayer's MediaSourceEventListener.
 * Each receives the listener, window index, optional period id and load data. None of them calls
 * the listener or keeps state, so the handlers can be called in any order.
 */
package ads.manager;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

// No-op default callbacks.
public final class MediaLoadEvents {
    public static void onLoadStarted(MediaSourceEventListener listener, int index,
            @Nullable MediaSource.MediaPeriodId periodId, LoadEventInfo info,
            MediaLoadData data) {
    }

    /**
     * The IOException is discarded along with wasCanceled. Nothing is rethrown or logged.
     */
    public static void onLoadError(MediaSourceEventListener listener, int index,
            @Nullable MediaSource.MediaPeriodId periodId, LoadEventInfo info,
            MediaLoadData data, IOException error, boolean wasCanceled) {
    }

    /**
     * Unlike the other handlers it takes no LoadEventInfo, matching the listener interface's
     * upstream-discard callback.
     */
    public static void onUpstreamDiscarded(MediaSourceEventListener listener, int index,
            @Nullable MediaSource.MediaPeriodId periodId, MediaLoadData data) {
    }

    public static void onLoadCompleted(MediaSourceEventListener listener, int index,
            @Nullable MediaSource.MediaPeriodId periodId, LoadEventInfo info,
            MediaLoadData data) {
    }

    /**
     * periodId may be null in every handler here; since no body reads it, null needs no check.
     */
    public static void onLoadCanceled(MediaSourceEventListener listener, int index,
            @Nullable MediaSource.MediaPeriodId periodId, LoadEventInfo info,
            MediaLoadData data) {
    }
}
