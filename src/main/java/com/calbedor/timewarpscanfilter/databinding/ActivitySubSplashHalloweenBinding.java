/*
 * Declares typed handles to eleven views of the activity_sub_splash_halloween layout and the
 * static entry points that produce them. A binding comes either from inflating that layout or from
 * binding a view tree that already exists. Each overload without a component argument supplies
 * DataBindingUtil's default component and hands off to its deprecated twin. The twin passes the
 * layout id to ViewDataBinding and casts the returned binding to this type. The fields are final,
 * so a subclass sets them once through the constructor.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds the eleven views of one layout.
 */
public abstract class ActivitySubSplashHalloweenBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final RelativeLayout btnFreeTrial;

  @NonNull
  public final RelativeLayout btnMonthly;

  @NonNull
  public final RelativeLayout btnWeekly;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final TextView tvButtonFreeTrialDesc;

  @NonNull
  public final TextView tvButtonMonthlyPrice;

  @NonNull
  public final TextView tvButtonWeeklyPrice;

  @NonNull
  public final TextView tvPolicyDesc;

  /**
   * A player view from the ExoPlayer UI library; every other field is a layout container, an image
   * view or a text view.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Parameters map one-to-one onto the fields in declaration order. The component, root and
   * _localFieldCount reach ViewDataBinding before any field is set.
   */
  public ActivitySubSplashHalloweenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnClose, RelativeLayout btnFreeTrial,
      RelativeLayout btnMonthly, RelativeLayout btnWeekly, LinearLayout footerLayout,
      AppCompatImageView ivTitle, TextView tvButtonFreeTrialDesc, TextView tvButtonMonthlyPrice,
      TextView tvButtonWeeklyPrice, TextView tvPolicyDesc, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnFreeTrial = btnFreeTrial;
    this.btnMonthly = btnMonthly;
    this.btnWeekly = btnWeekly;
    this.footerLayout = footerLayout;
    this.ivTitle = ivTitle;
    this.tvButtonFreeTrialDesc = tvButtonFreeTrialDesc;
    this.tvButtonMonthlyPrice = tvButtonMonthlyPrice;
    this.tvButtonWeeklyPrice = tvButtonWeeklyPrice;
    this.tvPolicyDesc = tvPolicyDesc;
    this.videoView = videoView;
  }

  /**
   * Expects the root of a tree inflated from activity_sub_splash_halloween and uses the default
   * component.
   */
  public static ActivitySubSplashHalloweenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubSplashHalloweenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged and mean what they mean in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubSplashHalloweenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding to build, and the cast narrows
    // its general return type.
    return (ActivitySubSplashHalloweenBinding)bind(component, view, R.layout.activity_sub_splash_halloween);
  }

  @Deprecated
  @NonNull
  public static ActivitySubSplashHalloweenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_sub_splash_halloween and returns its binding,
    // which this overload then casts.
    return (ActivitySubSplashHalloweenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sub_splash_halloween, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubSplashHalloweenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubSplashHalloweenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached, and the
    // caller must place it in a hierarchy.
    return (ActivitySubSplashHalloweenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sub_splash_halloween, null, false, component);
  }
}
