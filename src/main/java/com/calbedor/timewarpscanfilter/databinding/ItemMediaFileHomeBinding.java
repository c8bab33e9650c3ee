/*
 * Holds typed references for item_media_file_home: a main RelativeLayout, a RippleView for the
 * see-more action, a video-type icon and a trending image. The three-argument inflate inflates
 * without attaching, adds the view to parent only on request, and then calls bind. bind resolves
 * all four children by ID and throws on the first missing one. It never returns a partly filled
 * binding.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.calbedor.timewarpscanfilter.R;

public final class ItemMediaFileHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemMain;

  @NonNull
  public final RippleView itemSeeMore;

  @NonNull
  public final ImageView ivIcVideoType;

  @NonNull
  public final ImageView ivTrendingVideo;

  private ItemMediaFileHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemMain, @NonNull RippleView itemSeeMore,
      @NonNull ImageView ivIcVideoType, @NonNull ImageView ivTrendingVideo) {
    this.rootView = rootView;
    this.itemMain = itemMain;
    this.itemSeeMore = itemSeeMore;
    this.ivIcVideoType = ivIcVideoType;
    this.ivTrendingVideo = ivTrendingVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFileHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFileHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_file_home, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFileHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order item_main, item_see_more, iv_ic_video_type, iv_trending_video. id
      // is reassigned before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.item_main;
      RelativeLayout itemMain = ViewBindings.findChildViewById(rootView, id);
      if (itemMain == null) {
        break missingId;
      }

      id = R.id.item_see_more;
      // The generic result is assigned to RippleView. A view with this ID of another type fails
      // here with ClassCastException, not with the missing-view exception.
      RippleView itemSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (itemSeeMore == null) {
        break missingId;
      }

      id = R.id.iv_ic_video_type;
      ImageView ivIcVideoType = ViewBindings.findChildViewById(rootView, id);
      if (ivIcVideoType == null) {
        break missingId;
      }

      id = R.id.iv_trending_video;
      ImageView ivTrendingVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendingVideo == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a RelativeLayout for the
      // cast to succeed.
      return new ItemMediaFileHomeBinding((RelativeLayout) rootView, itemMain, itemSeeMore,
          ivIcVideoType, ivTrendingVideo);
    }
    // The numeric ID becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
