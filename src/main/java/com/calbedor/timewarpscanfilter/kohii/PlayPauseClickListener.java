/*
 * Toggles play and pause on click: it reads the playable behind the held playback, then asks that
 * playback's manager to pause it if it is playing or to play it otherwise.
 */
package com.calbedor.timewarpscanfilter.kohii;

import android.view.View;

import kohii.v1.core.Playable;
import kohii.v1.core.Playback;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final Playback playback;


    @Override
    public final void onClick(View view) {
        Playable item = this.playback.getPlayable();
        // A click while no playable is bound does nothing.
        if (item == null) {
            return;
        }
        if (item.isPlaying()) {
            playback.getManager().pause(item);
        } else {
            playback.getManager().play(item);
        }
    }

    public PlayPauseClickListener(Playback playback) {
        this.playback = playback;
    }
}
