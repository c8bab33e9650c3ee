/*
 * Shows a list of trending videos with optional native ad rows mixed in. setData stores the list
 * and decides once whether ad rows are shown. getItemCount, getItemViewType and onBindViewHolder
 * all derive the same layout from that choice, with view type 0 for an ad slot and 1 for a video.
 * Ad slots are filled through AdManager with a large native ad, and video rows load an image with
 * Glide and report taps through TrendingVideoClickListener.
 */
package com.calbedor.timewarpscanfilter.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.databinding.ItemNativeAdsBinding;
import com.calbedor.timewarpscanfilter.databinding.ItemTrendingVideoBinding;
import com.bumptech.glide.Glide;

import java.util.List;

import ads.manager.AdManager;
import ads.manager.MediaUtils;
import ads.manager.TrendingVideo;

public class TrendingVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "11Trending";
    /**
     * Every seventh adapter position, starting at 0, is an ad.
     */
    private final int ADS_POSITION = 7;
    private final Activity activity;
    private List<TrendingVideo> trendingVideoList;
    private boolean showAdRows;
    private final TrendingVideoClickListener onClickTrendingVideo;

    public TrendingVideoAdapter(Activity activity, TrendingVideoClickListener onClickTrendingVideo) {
        this.activity = activity;
        this.onClickTrendingVideo = onClickTrendingVideo;
    }

    @Override
    public int getItemCount() {
        // When ads are shown, one ad slot precedes every block of six videos
        if (showAdRows) {
            // Ads mode and connectivity are taken when the list is set, so the count changes only
            // with a data-set notification. getItemViewType and onBindViewHolder both rely on it.
            if (trendingVideoList != null) {
                // For example, 12 videos give 12 + 2 + 1 = 15 positions, with ads at 0, 7 and 14;
                // an empty list still gives 1, a single ad slot.
                return trendingVideoList.size() + trendingVideoList.size() / 6 + 1;
            }
        } else {
            if (trendingVideoList == null) {
                return 0;
            } else {
                return trendingVideoList.size();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ads mode is detected by comparing counts: with ads on, the count is always larger than
        // the list size, since at least one slot is added.
        if (trendingVideoList == null || getItemCount() != trendingVideoList.size()) {
            // The video index is the position minus the ad slots at or before it: position 9 has
            // ads at 0 and 7 before it, so it reads index 9 - 1 - 1 = 7.
            if (holder instanceof TrendingVideoViewHolder) {
                ((TrendingVideoViewHolder) holder).bindData(trendingVideoList.get(position - (position / ADS_POSITION) - 1));
            } else {
                // The ad is drawn into the holder's nativeAdsLayout each time that slot is bound,
                // using the BIG_NATIVE_TRENDING value from PageMultiDexApplication.
                AdManager.getInstance().showLargeNativeAd(activity, PageMultiDexApplication.BIG_NATIVE_TRENDING, ((AdViewHolder) holder).binding.nativeAdsLayout, null);
            }
        } else {
            ((TrendingVideoViewHolder) holder).bindData(trendingVideoList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes only from the ad test in getItemViewType, so the cast to AdViewHolder in
        // onBindViewHolder only ever sees holders built here.
        if (viewType == 0) {
            ItemNativeAdsBinding itemAdBinding = ItemNativeAdsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdViewHolder(itemAdBinding);
        } else {
            ItemTrendingVideoBinding itemBinding = ItemTrendingVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TrendingVideoViewHolder(itemBinding);
        }
    }

    public void setData(List<TrendingVideo> list) {
        this.trendingVideoList = list;
        showAdRows = PageMultiDexApplication.isShowAds() && MediaUtils.isNetworkAvailable(activity);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (trendingVideoList == null) {
            return 1;
        }
        // Mirrors getItemCount: ads are placed only when the count exceeds the list size, and then
        // at positions 0, 7, 14 and so on.
        if (getItemCount() > trendingVideoList.size() && (position % ADS_POSITION) == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns the stored list without ad slots, so its indexes are video indexes and do not match
     * adapter positions when ads are shown.
     */
    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }

    public interface TrendingVideoClickListener {
        void onVideoClick(TrendingVideo trendingVideo, int position);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ItemNativeAdsBinding binding;

        public AdViewHolder(ItemNativeAdsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class TrendingVideoViewHolder extends RecyclerView.ViewHolder {
        public ItemTrendingVideoBinding binding;

        public TrendingVideoViewHolder(@NonNull ItemTrendingVideoBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bindData(TrendingVideo trendingVideo) {
            // A null or empty thumbUrl falls back to the video's url as the image source for
            // Glide.
            if (TextUtils.isEmpty(trendingVideo.getThumbUrl())) {
                Log.d(TAG, "url video: ");
                Glide.with(activity).load(trendingVideo.getUrl()).into(binding.ivTrendingVideo);
            } else {
                Log.d(TAG, "thumb video: ");
                Glide.with(activity).load(trendingVideo.getThumbUrl()).into(binding.ivTrendingVideo);
            }
            binding.ivTrendingVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAbsoluteAdapterPosition counts ad slots too, so with ads on a tap at
                    // position 8 reports 8 while the video is index 6 in getTrendingVideoList.
                    onClickTrendingVideo.onVideoClick(trendingVideo, getAbsoluteAdapterPosition());
                }
            });
        }
    }
}
