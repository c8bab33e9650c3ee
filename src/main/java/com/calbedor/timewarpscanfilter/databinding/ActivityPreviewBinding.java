/*
 * Holds typed references to the eleven id-bearing views of the activity_preview layout under its
 * RelativeLayout root, among them a seek bar, two time text views and a
 * FullScreenPortraitVideoView. The inflate overloads build the tree, attach it to a parent only
 * when asked, and pass it to bind. bind looks up each id in declaration order and throws, naming
 * the first one missing. Once built, every reference is final and non-null.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.widget.FullScreenPortraitVideoView;
import com.google.android.material.card.MaterialCardView;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * btnRetry is a MaterialCardView and btnSave is a RelativeLayout, so neither of these button
   * fields is a Button.
   */
  @NonNull public final MaterialCardView btnRetry;

  @NonNull public final RelativeLayout btnSave;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivPlay;

  @NonNull public final ImageView ivPreview;

  @NonNull public final RelativeLayout layoutSeekbarVideoView;

  @NonNull public final RelativeLayout layoutTop;

  /**
   * Bound from the id seekBarPreviewVideo, which, like videoView, is written in camel case, and
   * the lookups use those exact names.
   */
  @NonNull public final SeekBar seekBarPreviewVideo;

  @NonNull public final TextView tvCurrentTime;

  @NonNull public final TextView tvTotalTime;

  /**
   * The view declared under the videoView id must be a FullScreenPortraitVideoView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull public final FullScreenPortraitVideoView videoView;

  /**
   * Private, so every instance comes from bind after all eleven lookups succeed.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView btnRetry, @NonNull RelativeLayout btnSave,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlay, @NonNull ImageView ivPreview,
      @NonNull RelativeLayout layoutSeekbarVideoView, @NonNull RelativeLayout layoutTop,
      @NonNull SeekBar seekBarPreviewVideo, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvTotalTime, @NonNull FullScreenPortraitVideoView videoView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivPreview = ivPreview;
    this.layoutSeekbarVideoView = layoutSeekbarVideoView;
    this.layoutTop = layoutTop;
    this.seekBarPreviewVideo = seekBarPreviewVideo;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToRoot is false, so bind gets the layout's
    // own RelativeLayout root even when attaching.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup lands after this block, where id names the view that was not found.
    missingId: {
      id = R.id.btn_retry;
      // Lookups follow field order, so if both iv_play and videoView were missing, the error would
      // name iv_play because it is tried first.
      MaterialCardView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_save;
      RelativeLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_seekbar_video_view;
      RelativeLayout layoutSeekbarVideoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbarVideoView == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.seekBarPreviewVideo;
      SeekBar seekBarPreviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPreviewVideo == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      FullScreenPortraitVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eleven views were found, and the root must itself be a
      // RelativeLayout for the cast to succeed.
      return new ActivityPreviewBinding((RelativeLayout) rootView, btnRetry, btnSave, ivBack, ivPlay,
          ivPreview, layoutSeekbarVideoView, layoutTop, seekBarPreviewVideo, tvCurrentTime,
          tvTotalTime, videoView);
    }
    // getResourceName maps the numeric id back to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
