/*
 * Finds the ten required views of the fragment_home layout and keeps them as final fields, with
 * the ScrollView root returned by getRoot. inflate builds the layout and passes its root to bind.
 * bind checks the views one by one in alphabetical order of their id names and builds the object
 * only when all of them are found. A missing view stops the lookup and throws a
 * NullPointerException that names its resource, so every field of a built instance is non-null.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnAds;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView btnViewAllMine;

  @NonNull
  public final ImageView btnViewAllTrending;

  @NonNull
  public final RelativeLayout itemAds;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final MaterialCardView nativeAdsLayout;

  @NonNull
  public final RecyclerView rvMyCollection;

  @NonNull
  public final RecyclerView rvTrendingVideo;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull ImageView btnAds,
      @NonNull ImageView btnPremium, @NonNull ImageView btnSetting,
      @NonNull ImageView btnViewAllMine, @NonNull ImageView btnViewAllTrending,
      @NonNull RelativeLayout itemAds, @NonNull RelativeLayout layoutTop,
      @NonNull MaterialCardView nativeAdsLayout, @NonNull RecyclerView rvMyCollection,
      @NonNull RecyclerView rvTrendingVideo) {
    this.rootView = rootView;
    this.btnAds = btnAds;
    this.btnPremium = btnPremium;
    this.btnSetting = btnSetting;
    this.btnViewAllMine = btnViewAllMine;
    this.btnViewAllTrending = btnViewAllTrending;
    this.itemAds = itemAds;
    this.layoutTop = layoutTop;
    this.nativeAdsLayout = nativeAdsLayout;
    this.rvMyCollection = rvMyCollection;
    this.rvTrendingVideo = rvTrendingVideo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs. parent still supplies layout parameters, and the view is added to it below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // The labeled block lets any failed check jump straight to the error code, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btn_ads;
      // The variable's declared type sets the expected class, so a view that has this id but a
      // different type throws ClassCastException instead of returning null.
      ImageView btnAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAds == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_view_all_mine;
      ImageView btnViewAllMine = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllMine == null) {
        break missingId;
      }

      id = R.id.btn_view_all_trending;
      ImageView btnViewAllTrending = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllTrending == null) {
        break missingId;
      }

      id = R.id.item_ads;
      RelativeLayout itemAds = ViewBindings.findChildViewById(rootView, id);
      if (itemAds == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // layout_top and nativeAdsLayout are also used by other layouts, but only this rootView's
      // tree is searched, so those layouts do not conflict.
      id = R.id.nativeAdsLayout;
      MaterialCardView nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_collection;
      RecyclerView rvMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCollection == null) {
        break missingId;
      }

      id = R.id.rv_trending_video;
      RecyclerView rvTrendingVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingVideo == null) {
        break missingId;
      }

      // rootView must be a ScrollView; a root of any other type makes this cast throw
      // ClassCastException.
      return new FragmentHomeBinding((ScrollView) rootView, btnAds, btnPremium, btnSetting,
          btnViewAllMine, btnViewAllTrending, itemAds, layoutTop, nativeAdsLayout, rvMyCollection,
          rvTrendingVideo);
    }
    // getResourceName returns the package:type/entry form. For example, if btn_ads is found but
    // btn_premium is not, the message ends in ":id/btn_premium" and the eight later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
