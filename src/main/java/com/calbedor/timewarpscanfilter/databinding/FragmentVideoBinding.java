/*
 * Holds typed references to the play image view and the frame video player inside the
 * fragment_video layout, whose root is a RelativeLayout. Both inflate overloads end in bind. bind
 * looks up each child by ID and builds the object, so the fields are set once and never change
 * afterwards.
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
import com.mklimek.frameviedoview.FrameVideoView;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameVideoView videoView;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlay,
      @NonNull FrameVideoView videoView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false, so parent only supplies layout params and the
    // adding happens below. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so after a break id names the missing view. iv_play
    // is checked first, then videoView.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.videoView;
      FrameVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A root of another type throws
      // ClassCastException.
      return new FragmentVideoBinding((RelativeLayout) rootView, ivPlay, videoView);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
