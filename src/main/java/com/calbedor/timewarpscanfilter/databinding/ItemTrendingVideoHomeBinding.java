/*
 * Holds typed references for item_trending_video_home: a main RelativeLayout, a RippleView for
 * see-more, and the trending image, under a RelativeLayout root. The three-argument inflate
 * inflates without attaching, adds the root to parent only when asked, then hands it to bind. bind
 * resolves the three children in a fixed order and throws on the first missing one. It never
 * returns a partly filled binding.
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

public final class ItemTrendingVideoHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemMain;

  @NonNull
  public final RippleView itemSeeMore;

  @NonNull
  public final ImageView ivTrendingVideo;

  private ItemTrendingVideoHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemMain, @NonNull RippleView itemSeeMore,
      @NonNull ImageView ivTrendingVideo) {
    this.rootView = rootView;
    this.itemMain = itemMain;
    this.itemSeeMore = itemSeeMore;
    this.ivTrendingVideo = ivTrendingVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller gets a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives matching LayoutParams. The explicit addView
    // below is the only place attaching happens.
    View root = inflater.inflate(R.layout.item_trending_video_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingVideoHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order item_main, item_see_more, iv_trending_video. Because id is set
    // before each search, a break leaves it on the first view that was not found.
    missingId: {
      id = R.id.item_main;
      RelativeLayout itemMain = ViewBindings.findChildViewById(rootView, id);
      if (itemMain == null) {
        break missingId;
      }

      id = R.id.item_see_more;
      // A view with this ID that is not a RippleView fails here with ClassCastException, not with
      // the missing-view exception.
      RippleView itemSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (itemSeeMore == null) {
        break missingId;
      }

      id = R.id.iv_trending_video;
      ImageView ivTrendingVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendingVideo == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root cast needs a RelativeLayout root.
      return new ItemTrendingVideoHomeBinding((RelativeLayout) rootView, itemMain, itemSeeMore,
          ivTrendingVideo);
    }
    // The numeric ID becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
