/*
 * Shows trending videos as a list of thumbnails that report taps to the caller. The list stays
 * null until setData() supplies one, and each call replaces it and redraws every row.
 * onBindViewHolder hands each video to its holder. The holder loads the image with Glide and
 * attaches a click handler that passes the video and its current position to OnVideoClickListener.
 */
package com.calbedor.timewarpscanfilter.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.timewarpscanfilter.databinding.ItemTrendingVideoBinding;

import java.util.List;

import ads.manager.TrendingVideo;

public class TrendingVideoAdapterLite extends RecyclerView.Adapter<TrendingVideoAdapterLite.TrendingVideoViewHolder> {
    private final Activity activity;
    private final OnVideoClickListener onClickTrendingVideo;
    /**
     * Null until setData() is called. The adapter keeps the caller's list reference, so changes
     * made through that reference only show after another setData() call.
     */
    private List<TrendingVideo> trendingVideoList;

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before data arrives and
        // onBindViewHolder is never reached with a null list.
        if (trendingVideoList != null) {
            return trendingVideoList.size();
        }
        return 0;
    }

    public TrendingVideoAdapterLite(Activity activity, OnVideoClickListener onClickTrendingVideo) {
        this.activity = activity;
        this.onClickTrendingVideo = onClickTrendingVideo;
    }

    public void setData(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
        // No per-item change is reported, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingVideoViewHolder holder, int position) {
        holder.bindData(trendingVideoList.get(position));
    }


    @NonNull
    @Override
    public TrendingVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTrendingVideoBinding binding = ItemTrendingVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TrendingVideoViewHolder(binding);
    }

    public class TrendingVideoViewHolder extends RecyclerView.ViewHolder {
        public ItemTrendingVideoBinding binding;

        public TrendingVideoViewHolder(@NonNull ItemTrendingVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(TrendingVideo video) {
            // TextUtils.isEmpty is true for both null and "", and in either case the video URL
            // itself is handed to Glide instead of a thumbnail URL.
            if (TextUtils.isEmpty(video.getThumbUrl())) {
                com.bumptech.glide.Glide.with(activity).load(video.getUrl()).into(binding.ivTrendingVideo);
            } else {
                com.bumptech.glide.Glide.with(activity).load(video.getThumbUrl()).into(binding.ivTrendingVideo);
            }

            binding.ivTrendingVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // any shifts since binding. RecyclerView returns NO_POSITION (-1) if the
                    // holder no longer belongs to the adapter.
                    onClickTrendingVideo.onVideoClick(video, getAbsoluteAdapterPosition());
                }
            });
        }

    }

    /**
     * Returns the same list passed to setData(), or null before the first call.
     */
    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }


    public interface OnVideoClickListener {
        void onVideoClick(TrendingVideo video, int position);
    }


}
