/*
 * Finds the eleven required views of the fragment_trending layout, such as the loading GIF, the
 * retry card, the empty and content containers and the video list, and keeps them as final fields
 * under a RelativeLayout root. inflate creates the layout and hands its root to bind. bind looks
 * up the views in alphabetical order of their id names and either returns a binding with every
 * field set or throws a NullPointerException for the first one it cannot find.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentTrendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAds;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final MaterialCardView btnRetry;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final MaterialCardView nativeAdsLayout;

  @NonNull
  public final RecyclerView rvTrendingVideo;

  /**
   * Only bind calls this constructor, passing the views in the same order as the fields.
   */
  private FragmentTrendingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAds,
      @NonNull ImageView btnPremium, @NonNull MaterialCardView btnRetry,
      @NonNull ImageView btnSetting, @NonNull GifImageView gifLoading,
      @NonNull NestedScrollView layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull RelativeLayout layoutLoading, @NonNull RelativeLayout layoutTop,
      @NonNull MaterialCardView nativeAdsLayout, @NonNull RecyclerView rvTrendingVideo) {
    this.rootView = rootView;
    this.btnAds = btnAds;
    this.btnPremium = btnPremium;
    this.btnRetry = btnRetry;
    this.btnSetting = btnSetting;
    this.gifLoading = gifLoading;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.layoutTop = layoutTop;
    this.nativeAdsLayout = nativeAdsLayout;
    this.rvTrendingVideo = rvTrendingVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so it gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind, while parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Every failed check breaks out of this block with id set to the id that failed, so the error
    // code can name it.
    missingId: {
      id = R.id.btn_ads;
      ImageView btnAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAds == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      // btn_retry is typed MaterialCardView, so a view with this id of another class throws
      // ClassCastException here.
      MaterialCardView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.gif_loading;
      // GifImageView comes from the pl.droidsonroids gif library, so the layout must declare that
      // exact class or a subclass of it.
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // layout_content is a NestedScrollView here; each binding types a shared id by its own
      // layout, so other layouts may declare the same id with a different class.
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.nativeAdsLayout;
      MaterialCardView nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsLayout == null) {
        break missingId;
      }

      id = R.id.rv_trending_video;
      RecyclerView rvTrendingVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingVideo == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and throws ClassCastException for any other root
      // type.
      return new FragmentTrendingBinding((RelativeLayout) rootView, btnAds, btnPremium, btnRetry,
          btnSetting, gifLoading, layoutContent, layoutEmpty, layoutLoading, layoutTop,
          nativeAdsLayout, rvTrendingVideo);
    }
    // getResourceName yields package:type/entry. For example, if gif_loading is missing, the
    // message ends in ":id/gif_loading" and the six views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
