/*
 * View binding for the activity_time_warp layout that holds the root RelativeLayout, a nested
 * banner binding and thirty-five other views as non-null final fields. inflate always inflates
 * without attaching, adds the root to the parent itself when asked, and then calls bind. bind
 * looks up every id in a fixed order inside a labeled block. The first lookup that returns null
 * breaks out, and the id left in the local variable is turned into its resource name for a
 * NullPointerException. Only when every lookup succeeds does bind call the private constructor,
 * which just stores the references.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;

public final class ActivityTimeWarpBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the view it was given to RelativeLayout, so a
   * root of any other type fails with ClassCastException after all lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object for the included banner layout rather than a view; bind creates it from the
   * view with id bannerAdsLayout.
   */
  @NonNull
  public final LayoutBannerControlBinding bannerAdsLayout;

  /**
   * Every public view field is non-null because the constructor is reached only after bind has
   * found each one.
   */
  @NonNull
  public final LinearLayout btnBright;

  @NonNull
  public final LinearLayout btnFlash;

  @NonNull
  public final LinearLayout btnFlip;

  @NonNull
  public final LinearLayout btnSpeed;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final LinearLayout btnTimer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final RelativeLayout layoutAllContent;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutBright;

  @NonNull
  public final RelativeLayout layoutFeature;

  /**
   * The RadioGroups and RadioButtons are looked up independently by id, so this binding does not
   * record which group holds which button.
   */
  @NonNull
  public final RadioGroup layoutOrientation;

  @NonNull
  public final RadioGroup layoutRgTimer;

  @NonNull
  public final RelativeLayout layoutSpeed;

  @NonNull
  public final RelativeLayout layoutTimerMenu;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RadioButton rbHorizontal;

  @NonNull
  public final RadioButton rbTimer10s;

  @NonNull
  public final RadioButton rbTimer3s;

  @NonNull
  public final RadioButton rbTimer5s;

  @NonNull
  public final RadioButton rbTimerOff;

  @NonNull
  public final RadioButton rbVertical;

  /**
   * SeekBars are stored as found; their ranges and listeners are not set here.
   */
  @NonNull
  public final SeekBar seekBarBright;

  @NonNull
  public final SeekBar seekBarSpeed;

  @NonNull
  public final TextView tvModeCamera;

  @NonNull
  public final TextView tvModeDisplay;

  @NonNull
  public final TextView tvModeVideo;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTimeDelayNumber;

  /**
   * Required like every other field, so removing this view from the layout makes bind throw for
   * its id.
   */
  @NonNull
  public final ImageView unusedIcBright;

  @NonNull
  public final ImageView unusedIcSpeed;

  @NonNull
  public final FrameLayout wrapView;

  /**
   * Private so that instances come only from bind; the parameter order matches the order of the
   * lookups there.
   */
  private ActivityTimeWarpBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerControlBinding bannerAdsLayout, @NonNull LinearLayout btnBright,
      @NonNull LinearLayout btnFlash, @NonNull LinearLayout btnFlip, @NonNull LinearLayout btnSpeed,
      @NonNull ImageView btnStart, @NonNull ImageView btnStop, @NonNull LinearLayout btnTimer,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlash, @NonNull ImageView ivTimer,
      @NonNull RelativeLayout layoutAllContent, @NonNull RelativeLayout layoutBottom,
      @NonNull RelativeLayout layoutBright, @NonNull RelativeLayout layoutFeature,
      @NonNull RadioGroup layoutOrientation, @NonNull RadioGroup layoutRgTimer,
      @NonNull RelativeLayout layoutSpeed, @NonNull RelativeLayout layoutTimerMenu,
      @NonNull RelativeLayout layoutTop, @NonNull RadioButton rbHorizontal,
      @NonNull RadioButton rbTimer10s, @NonNull RadioButton rbTimer3s,
      @NonNull RadioButton rbTimer5s, @NonNull RadioButton rbTimerOff,
      @NonNull RadioButton rbVertical, @NonNull SeekBar seekBarBright,
      @NonNull SeekBar seekBarSpeed, @NonNull TextView tvModeCamera,
      @NonNull TextView tvModeDisplay, @NonNull TextView tvModeVideo, @NonNull TextView tvSpeed,
      @NonNull TextView tvTimeDelayNumber, @NonNull ImageView unusedIcBright,
      @NonNull ImageView unusedIcSpeed, @NonNull FrameLayout wrapView) {
    this.rootView = rootView;
    this.bannerAdsLayout = bannerAdsLayout;
    this.btnBright = btnBright;
    this.btnFlash = btnFlash;
    this.btnFlip = btnFlip;
    this.btnSpeed = btnSpeed;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.btnTimer = btnTimer;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivTimer = ivTimer;
    this.layoutAllContent = layoutAllContent;
    this.layoutBottom = layoutBottom;
    this.layoutBright = layoutBright;
    this.layoutFeature = layoutFeature;
    this.layoutOrientation = layoutOrientation;
    this.layoutRgTimer = layoutRgTimer;
    this.layoutSpeed = layoutSpeed;
    this.layoutTimerMenu = layoutTimerMenu;
    this.layoutTop = layoutTop;
    this.rbHorizontal = rbHorizontal;
    this.rbTimer10s = rbTimer10s;
    this.rbTimer3s = rbTimer3s;
    this.rbTimer5s = rbTimer5s;
    this.rbTimerOff = rbTimerOff;
    this.rbVertical = rbVertical;
    this.seekBarBright = seekBarBright;
    this.seekBarSpeed = seekBarSpeed;
    this.tvModeCamera = tvModeCamera;
    this.tvModeDisplay = tvModeDisplay;
    this.tvModeVideo = tvModeVideo;
    this.tvSpeed = tvSpeed;
    this.tvTimeDelayNumber = tvTimeDelayNumber;
    this.unusedIcBright = unusedIcBright;
    this.unusedIcSpeed = unusedIcSpeed;
    this.wrapView = wrapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTimeWarpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeWarpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching is done explicitly below; parent, when given, still
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_time_warp, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    // Binds from the inflated root, so freshly inflated layouts go through the same missing-view
    // check.
    return bind(root);
  }

  @NonNull
  public static ActivityTimeWarpBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it still names the view that was not found.
    int id;
    // Each null lookup breaks out of this block to the shared throw below and skips the
    // constructor.
    missingId: {
      id = R.id.bannerAdsLayout;
      // findChildViewById searches the views below rootView for the id, and the result takes the
      // type of the variable it is assigned to.
      View bannerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsLayout == null) {
        break missingId;
      }
      // The included layout is bound at once, so its own required views are checked before any
      // lookup that follows.
      LayoutBannerControlBinding _bannerAdsLayout = LayoutBannerControlBinding.bind(bannerAdsLayout);
      id = R.id.btnBright;
      LinearLayout btnBright = ViewBindings.findChildViewById(rootView, id);
      if (btnBright == null) {
        break missingId;
      }
      id = R.id.btnFlash;
      // Order decides what is reported: if btnFlash and btnFlip were both absent, only btnFlash
      // would be named, because the first failure ends the search.
      LinearLayout btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }
      id = R.id.btnFlip;
      LinearLayout btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }
      id = R.id.btnSpeed;
      LinearLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }
      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }
      id = R.id.btnStop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }
      id = R.id.btnTimer;
      LinearLayout btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }
      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }
      id = R.id.layoutAllContent;
      RelativeLayout layoutAllContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllContent == null) {
        break missingId;
      }
      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      id = R.id.layoutBright;
      RelativeLayout layoutBright = ViewBindings.findChildViewById(rootView, id);
      if (layoutBright == null) {
        break missingId;
      }
      id = R.id.layoutFeature;
      RelativeLayout layoutFeature = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeature == null) {
        break missingId;
      }
      id = R.id.layoutOrientation;
      RadioGroup layoutOrientation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrientation == null) {
        break missingId;
      }
      id = R.id.layoutRgTimer;
      RadioGroup layoutRgTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRgTimer == null) {
        break missingId;
      }
      id = R.id.layoutSpeed;
      RelativeLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }
      id = R.id.layoutTimerMenu;
      RelativeLayout layoutTimerMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerMenu == null) {
        break missingId;
      }
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      id = R.id.rbHorizontal;
      RadioButton rbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rbHorizontal == null) {
        break missingId;
      }
      id = R.id.rbTimer10s;
      RadioButton rbTimer10s = ViewBindings.findChildViewById(rootView, id);
      if (rbTimer10s == null) {
        break missingId;
      }
      id = R.id.rbTimer3s;
      RadioButton rbTimer3s = ViewBindings.findChildViewById(rootView, id);
      if (rbTimer3s == null) {
        break missingId;
      }
      id = R.id.rbTimer5s;
      RadioButton rbTimer5s = ViewBindings.findChildViewById(rootView, id);
      if (rbTimer5s == null) {
        break missingId;
      }
      id = R.id.rbTimerOff;
      RadioButton rbTimerOff = ViewBindings.findChildViewById(rootView, id);
      if (rbTimerOff == null) {
        break missingId;
      }
      id = R.id.rbVertical;
      RadioButton rbVertical = ViewBindings.findChildViewById(rootView, id);
      if (rbVertical == null) {
        break missingId;
      }
      id = R.id.seekBarBright;
      SeekBar seekBarBright = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBright == null) {
        break missingId;
      }
      id = R.id.seekBarSpeed;
      SeekBar seekBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSpeed == null) {
        break missingId;
      }
      id = R.id.tvModeCamera;
      TextView tvModeCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvModeCamera == null) {
        break missingId;
      }
      id = R.id.tvModeDisplay;
      TextView tvModeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDisplay == null) {
        break missingId;
      }
      id = R.id.tvModeVideo;
      TextView tvModeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvModeVideo == null) {
        break missingId;
      }
      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }
      id = R.id.tvTimeDelayNumber;
      TextView tvTimeDelayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDelayNumber == null) {
        break missingId;
      }
      id = R.id.unused_ic_bright;
      ImageView unusedIcBright = ViewBindings.findChildViewById(rootView, id);
      if (unusedIcBright == null) {
        break missingId;
      }
      id = R.id.unused_ic_speed;
      ImageView unusedIcSpeed = ViewBindings.findChildViewById(rootView, id);
      if (unusedIcSpeed == null) {
        break missingId;
      }
      id = R.id.wrapView;
      // This is the last lookup; once it passes, every local above is non-null.
      FrameLayout wrapView = ViewBindings.findChildViewById(rootView, id);
      if (wrapView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, and the nested banner binding is
      // passed in place of its view.
      return new ActivityTimeWarpBinding((RelativeLayout) rootView, _bannerAdsLayout, btnBright,
          btnFlash, btnFlip, btnSpeed, btnStart, btnStop, btnTimer, ivBack, ivFlash, ivTimer,
          layoutAllContent, layoutBottom, layoutBright, layoutFeature, layoutOrientation,
          layoutRgTimer, layoutSpeed, layoutTimerMenu, layoutTop, rbHorizontal, rbTimer10s,
          rbTimer3s, rbTimer5s, rbTimerOff, rbVertical, seekBarBright, seekBarSpeed, tvModeCamera,
          tvModeDisplay, tvModeVideo, tvSpeed, tvTimeDelayNumber, unusedIcBright, unusedIcSpeed,
          wrapView);
    }
    // Reached only through a break. The name has the form package:type/entry, for example
    // com.calbedor.timewarpscanfilter:id/btnFlash.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a resources error, with the full
    // resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
