/*
 * Feeds a list of trending videos into a RecyclerView in which every row is a player. Creating a
 * holder inflates the item layout. Binding turns the item's URL into a media item and binds it
 * through Kohii to the holder's player view. It also attaches a PlaybackEventListener, so the
 * row's container toggles play and pause while that playback is rendered.
 */
package com.calbedor.timewarpscanfilter.kohii;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.exoplayer2.Player;

import java.util.List;

import kohii.v1.media.MediaItem;

import kohii.v1.core.Binder;
import kohii.v1.exoplayer.Kohii;
import kotlin.jvm.internal.Intrinsics;
import ads.manager.TrendingVideo;

public final class VideoFullScreenAdapter extends RecyclerView.Adapter<PlayerViewHolder> {

    private final Kohii kohii;
    private final List<TrendingVideo> mList;

    public VideoFullScreenAdapter(Kohii kohii, List<? extends TrendingVideo> mList) {
        Intrinsics.checkNotNullParameter(kohii, "kohii");
        Intrinsics.checkNotNullParameter(mList, "mList");
        this.kohii = kohii;
        // Only the reference is kept, so later changes to the caller's list appear here once the
        // adapter is notified of them.
        this.mList = (List<TrendingVideo>) mList;
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder playerViewHolder, int i) {
        Intrinsics.checkNotNullParameter(playerViewHolder, "holder");
        TrendingVideo videoItem = mList.get(i);
        String url = videoItem.getUrl();
        Intrinsics.checkNotNullExpressionValue(url, "videoItem.urlVideo");
        Uri parse = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
        Binder binder = new Binder(kohii, new MediaItem(parse, null, null));
        Binder.Options options = binder.getOptions();
        // The tag joins URL and position, so one URL shown at positions 2 and 5 gets the distinct
        // tags "url+2" and "url+5".
        options.setTag(videoItem.getUrl() + "+" + i);
        options.setPreload(true);
        // The media is prepared ahead of time, and REPEAT_MODE_ONE loops the single video
        // endlessly.
        options.setRepeatMode(Player.REPEAT_MODE_ONE);
        options.setController(new PlaybackEventListener(playerViewHolder));
        binder.bind(playerViewHolder.getPlayerView());
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_trending, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PlayerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }
}
