package com.calbedor.timewarpscanfilter.kohii;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.timewarpscanfilter.R;

import java.util.List;

import kohii.v1.media.MediaItem;

import shared.Checks;
import ads.manager.PlayerConfig;
import ads.manager.TrendingVideo;
import ads.manager.VideoManager;

/**
 * Binds each TrendingVideo to a full-screen player cell. The list is kept as passed in, not
 * copied, so later changes to it show up here.
 */
public final class VideoFullScreenAdapter extends RecyclerView.Adapter<PlayerViewHolder> {

    private final VideoManager kohii;
    private final List<TrendingVideo> mList;

    public VideoFullScreenAdapter(VideoManager kohii, List<? extends TrendingVideo> mList) {
        Checks.checkParameter(kohii, "kohii");
        Checks.checkParameter(mList, "mList");
        this.kohii = kohii;
        // The cast only widens the element type for reading. This adapter never adds to the list.
        this.mList = (List<TrendingVideo>) mList;
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder playerViewHolder, int i) {
        // The holder is checked before the list lookup, so a null holder fails even when the index
        // is valid.
        Checks.checkParameter(playerViewHolder, "holder");
        TrendingVideo TrendingVideo = mList.get(i);
        VideoManager videoManager = kohii;
        String url = TrendingVideo.getUrlVideo();
        Checks.checkExpression(url, "videoItem.urlVideo");
        Uri parse = Uri.parse(url);
        Checks.checkExpression(parse, "parse(this)");
        PlayerConfig playerConfig = new PlayerConfig(videoManager, new MediaItem(parse, null, null, 6, null));
        PlayerConfig.Builder builder = playerConfig.newBuilder();
        // The position is added to the URL so that the same video at two positions gets distinct
        // tags, e.g. "u+0" and "u+3".
        builder.setTag(TrendingVideo.getUrlVideo() + "+" + i);
        builder.setAutoPlay(true);
        builder.setPriority(1);
        builder.setPlaybackListener(new PlaybackEventListener(playerViewHolder));
        PlayerConfig.bind$default(playerConfig, playerViewHolder.getPlayerView(), null, 2, null);
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Checks.checkParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item_full_screen, parent, false);
        Checks.checkExpression(view, "view");
        return new PlayerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }
}
