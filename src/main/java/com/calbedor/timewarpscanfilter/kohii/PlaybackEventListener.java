/*
 * Controls playback for one view holder. It lets playback start and pause freely, and it wires
 * tap-to-toggle on the holder's container only while a renderer is attached: setup installs a
 * click listener bound to that playback, and teardown removes it.
 */
package com.calbedor.timewarpscanfilter.kohii;

import kohii.v1.core.Playback;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEventListener implements Playback.Controller {

    public final PlayerViewHolder holder;

    public PlaybackEventListener(PlayerViewHolder playerViewHolder) {
        this.holder = playerViewHolder;
    }

    @Override
    public boolean kohiiCanStart() {
        return true;
    }


    @Override
    public void setupRenderer(Playback playback, Object renderer) {
        Intrinsics.checkNotNullParameter(playback, "playback");
        holder.getPlayerContainer().setOnClickListener(new PlayPauseClickListener(playback));
    }

    @Override
    public boolean kohiiCanPause() {
        return true;
    }

    @Override
    public void teardownRenderer(Playback playback, Object renderer) {
        Intrinsics.checkNotNullParameter(playback, "playback");
        // Clearing the listener stops clicks on a recycled holder from reaching a playback it no
        // longer shows.
        holder.getPlayerContainer().setOnClickListener(null);
    }
}
