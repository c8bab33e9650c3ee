/*
 * Holds one list cell and looks up its player view and tap container once, at construction.
 * Binding code then reuses them through the getters instead of searching the view tree each time.
 */
package com.calbedor.timewarpscanfilter.kohii;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * One full-screen player cell: the player view and the container that takes taps.
 */
public final class PlayerViewHolder extends RecyclerView.ViewHolder {
    private final PlayerView playerView;
    private final View playerContainer;

    public PlayerViewHolder(View itemView) {
        super(itemView);
        // Either lookup returns null if the cell layout lacks that id.
        playerView = itemView.findViewById(R.id.playerView);
        playerContainer = itemView.findViewById(R.id.playerContainer);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public View getPlayerContainer() {
        return playerContainer;
    }
}
