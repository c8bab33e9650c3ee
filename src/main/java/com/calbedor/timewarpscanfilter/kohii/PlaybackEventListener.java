package com.calbedor.timewarpscanfilter.kohii;

import shared.Checks;
import ads.manager.VideoPlayer;

public final class PlaybackEventListener implements VideoPlayer.PlaybackListener {

    public final PlayerViewHolder holder;

    public PlaybackEventListener(PlayerViewHolder playerViewHolder) {
        this.holder = playerViewHolder;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    @Override
    public void onAttach(VideoPlayer videoPlayer, Object obj) {
        Checks.checkParameter(videoPlayer, "playback");
        // The click handler lives only while a player is attached. A recycled cell then never
        // controls a player it no longer holds.
        holder.getPlayerContainer().setOnClickListener(new PlayPauseClickListener(videoPlayer));
    }

    @Override
    public boolean retainPlayer() {
        return true;
    }

    @Override
    public void onDetach(VideoPlayer videoPlayer, Object obj) {
        Checks.checkParameter(videoPlayer, "playback");
        // Clearing the listener also drops the reference to the detached player.
        holder.getPlayerContainer().setOnClickListener(null);
    }
}
