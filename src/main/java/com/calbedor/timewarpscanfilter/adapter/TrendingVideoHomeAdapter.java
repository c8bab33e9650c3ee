/*
 * Shows a horizontal-style strip of trending video thumbnails whose final row is a "see more" tile
 * instead of a video. The caller supplies data through setData(), which replaces the list and
 * redraws every row. onBindViewHolder passes each video along with its position, so the holder can
 * tell whether it is binding the last row. Video taps go to OnHomeVideoClickListener.onVideoClick,
 * and the tile reports through onSeeMoreClick. Because holders are recycled, each bind sets the
 * visibility of both the video view and the tile.
 */
package com.calbedor.timewarpscanfilter.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.timewarpscanfilter.databinding.ItemTrendingVideoHomeBinding;

import java.util.List;

import ads.manager.TrendingVideo;

public class TrendingVideoHomeAdapter extends RecyclerView.Adapter<TrendingVideoHomeAdapter.TrendingVideoViewHolder> {
    private final Activity activity;
    private final OnHomeVideoClickListener onClickTrendingVideo;
    /**
     * Null until setData() is called, which makes getItemCount() return 0 and keeps binding from
     * touching the list.
     */
    private List<TrendingVideo> trendingVideoList;

    @Override
    public int getItemCount() {
        if (trendingVideoList != null) {
            return trendingVideoList.size();
        }
        return 0;
    }

    public TrendingVideoHomeAdapter(Activity activity, OnHomeVideoClickListener onClickTrendingVideo) {
        this.activity = activity;
        this.onClickTrendingVideo = onClickTrendingVideo;
    }

    public void setData(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingVideoViewHolder holder, int position) {
        // The position is passed so bindData can compare it with the list size and decide whether
        // to draw the tile.
        holder.bindData(trendingVideoList.get(position), position);
    }


    @NonNull
    @Override
    public TrendingVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTrendingVideoHomeBinding binding = ItemTrendingVideoHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TrendingVideoViewHolder(binding);
    }

    public class TrendingVideoViewHolder extends RecyclerView.ViewHolder {
        public ItemTrendingVideoHomeBinding binding;

        public TrendingVideoViewHolder(@NonNull ItemTrendingVideoHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(TrendingVideo video, int position) {
            // The last item shows the "see more" entry instead of a video
            if (position == trendingVideoList.size() - 1) {
                binding.itemMain.setVisibility(View.GONE);
                binding.itemSeeMore.setVisibility(View.VISIBLE);
                // A tap does not call the listener directly. It registers a ripple-complete
                // listener, and onSeeMoreClick runs only when the RippleView reports its animation
                // finished.
                binding.itemSeeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.itemSeeMore.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                            @Override
                            public void onComplete(RippleView rippleView) {
                                onClickTrendingVideo.onSeeMoreClick();
                            }
                        });
                    }
                });
            } else {
                // Both visibilities are set again because this holder may have last shown the tile
                // before being recycled into a video row.
                binding.itemMain.setVisibility(View.VISIBLE);
                binding.itemSeeMore.setVisibility(View.GONE);

                // An empty or null thumbnail URL falls back to loading the video URL into the
                // image view.
                if (TextUtils.isEmpty(video.getThumbUrl())) {
                    com.bumptech.glide.Glide.with(activity).load(video.getUrl()).into(binding.ivTrendingVideo);
                } else {
                    com.bumptech.glide.Glide.with(activity).load(video.getThumbUrl()).into(binding.ivTrendingVideo);
                }

                binding.ivTrendingVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, so it stays current even if rows have
                        // shifted since this bind.
                        onClickTrendingVideo.onVideoClick(video, getAbsoluteAdapterPosition());
                    }
                });
            }

        }

    }

    /**
     * Returns the list last passed to setData(), or null if none was set.
     */
    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }


    /**
     * Callers must implement both callbacks. onVideoClick covers normal rows and onSeeMoreClick
     * covers the last row.
     */
    public interface OnHomeVideoClickListener {
        void onVideoClick(TrendingVideo video, int position);

        void onSeeMoreClick();

    }


}
