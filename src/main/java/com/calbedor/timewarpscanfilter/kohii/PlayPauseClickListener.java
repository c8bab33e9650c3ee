package com.calbedor.timewarpscanfilter.kohii;

import android.view.View;

import ads.manager.MediaItem3;
import ads.manager.VideoPlayer;

/**
 * Toggles play and pause for whatever item the player currently holds.
 */
public final class PlayPauseClickListener implements View.OnClickListener {

    public final VideoPlayer videoPlayer;


    @Override
    public final void onClick(View view) {
        MediaItem3 item = this.videoPlayer.getCurrentItem();
        // With no current item there is nothing to toggle, so the click is ignored.
        if (item == null) {
            return;
        }
        if (item.isPlaying()) {
            videoPlayer.getController().pause(item);
        } else {
            videoPlayer.getController().play(item);
        }
    }

    public PlayPauseClickListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
