/*
 * Holds typed references to the child views of the activity_save layout, so callers can read
 * fields instead of repeating id lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind, or a caller passes an already inflated tree straight to bind.
 * bind looks up twenty child ids in a fixed order and calls the private constructor only when all
 * of them are found. Once an instance exists, every public field is therefore non-null; otherwise
 * bind throws, naming the first absent id.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.material.card.MaterialCardView;
import com.mklimek.frameviedoview.FrameVideoView;

public final class ActivitySaveBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the given view to RelativeLayout, so a
   * root of any other class fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, this is set once in the constructor. The view with id
   * btn_facebook must be a TextView, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnFacebook;

  @NonNull
  public final TextView btnGmail;

  @NonNull
  public final TextView btnInstagram;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final RelativeLayout btnScanMore;

  @NonNull
  public final TextView btnTwitter;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutSeekbarVideoView;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final MaterialCardView nativeAdsLayout;

  @NonNull
  public final SeekBar seekBarPreviewVideo;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvShareWith;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final FrameVideoView videoView;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument; the
   * constructor stores references and does no lookups of its own.
   */
  private ActivitySaveBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFacebook,
      @NonNull TextView btnGmail, @NonNull TextView btnInstagram, @NonNull TextView btnMore,
      @NonNull RelativeLayout btnScanMore, @NonNull TextView btnTwitter,
      @NonNull ImageView ivHome, @NonNull ImageView ivPlay, @NonNull ImageView ivPreview,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutSeekbarVideoView, @NonNull LinearLayout layoutShare,
      @NonNull RelativeLayout layoutTop, @NonNull MaterialCardView nativeAdsLayout,
      @NonNull SeekBar seekBarPreviewVideo, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvShareWith, @NonNull TextView tvTotalTime,
      @NonNull FrameVideoView videoView) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGmail = btnGmail;
    this.btnInstagram = btnInstagram;
    this.btnMore = btnMore;
    this.btnScanMore = btnScanMore;
    this.btnTwitter = btnTwitter;
    this.ivHome = ivHome;
    this.ivPlay = ivPlay;
    this.ivPreview = ivPreview;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutSeekbarVideoView = layoutSeekbarVideoView;
    this.layoutShare = layoutShare;
    this.layoutTop = layoutTop;
    this.nativeAdsLayout = nativeAdsLayout;
    this.seekBarPreviewVideo = seekBarPreviewVideo;
    this.tvCurrentTime = tvCurrentTime;
    this.tvShareWith = tvShareWith;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater cannot build LayoutParams for the root from its layout_
    // attributes; the root keeps none until it is added to a container that supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams for the root.
    // Attachment stays false here and is done by hand below, because with true the inflater would
    // return the parent instead of the layout's own root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first failure. If both btn_gmail and iv_home
    // are absent, the break after the btn_gmail lookup fires first, iv_home is never searched, and
    // only btn_gmail appears in the message.
    missingId: {
      id = R.id.btn_facebook;
      // findChildViewById returns null when it finds no view with this id under rootView; each
      // null check below tests for exactly that.
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_gmail;
      TextView btnGmail = ViewBindings.findChildViewById(rootView, id);
      if (btnGmail == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      TextView btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_scan_more;
      RelativeLayout btnScanMore = ViewBindings.findChildViewById(rootView, id);
      if (btnScanMore == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      TextView btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_seekbar_video_view;
      RelativeLayout layoutSeekbarVideoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbarVideoView == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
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

      id = R.id.tv_share_with;
      TextView tvShareWith = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWith == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      FrameVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so the constructor never receives null.
      // The cast requires the root itself to be a RelativeLayout.
      return new ActivitySaveBinding((RelativeLayout) rootView, btnFacebook, btnGmail,
          btnInstagram, btnMore, btnScanMore, btnTwitter, ivHome, ivPlay, ivPreview, layoutBottom,
          layoutContent, layoutSeekbarVideoView, layoutShare, layoutTop, nativeAdsLayout,
          seekBarPreviewVideo, tvCurrentTime, tvShareWith, tvTotalTime, videoView);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.calbedor.timewarpscanfilter:id/btn_facebook, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers are not forced to handle it, and a tree lacking
    // any of the twenty ids fails here at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
