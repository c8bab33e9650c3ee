// Stand-in for the FrameVideoView library's view (the library is not served): a small replacement on
// the platform VideoView. setup(Uri) loads the video; the listener hears when it is prepared or fails.
package com.mklimek.frameviedoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FrameVideoView extends VideoView {
    private FrameVideoViewListener listener;

    public FrameVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Uri uri) {
        setOnPreparedListener(mediaPlayer -> {
            if (listener != null) listener.onPrepared(mediaPlayer);
        });
        setOnErrorListener((mediaPlayer, what, extra) -> {
            if (listener != null) listener.onError(mediaPlayer, "what=" + what + ", extra=" + extra);
            return true;
        });
        setVideoURI(uri);
    }

    public void setFrameVideoViewListener(FrameVideoViewListener listener) {
        this.listener = listener;
    }
}
