/*
 * Holds a single typed reference, the trending image view, for the item_trending_video layout,
 * whose root is a RelativeLayout. Both inflate overloads end in bind. bind resolves that one child
 * by ID and throws if it is absent, so a returned binding always holds a non-null image view.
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

import com.calbedor.timewarpscanfilter.R;

public final class ItemTrendingVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTrendingVideo;

  private ItemTrendingVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTrendingVideo) {
    this.rootView = rootView;
    this.ivTrendingVideo = ivTrendingVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is returned unattached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_trending_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one view is looked up. When it is missing, id still holds R.id.iv_trending_video for
    // the message below.
    missingId: {
      id = R.id.iv_trending_video;
      ImageView ivTrendingVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendingVideo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemTrendingVideoBinding((RelativeLayout) rootView, ivTrendingVideo);
    }
    // The exception text ends with the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
