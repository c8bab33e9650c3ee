// Stand-in for the FrameVideoView library's listener (the library is not served; see FrameVideoView).
package com.mklimek.frameviedoview;

import android.media.MediaPlayer;

public interface FrameVideoViewListener {
    void onPrepared(MediaPlayer mediaPlayer);

    void onError(MediaPlayer mediaPlayer, String message);
}
