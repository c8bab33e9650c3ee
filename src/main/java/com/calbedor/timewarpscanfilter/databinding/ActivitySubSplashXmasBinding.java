/*
 * Abstract data-binding class for the activity_sub_splash_xmas layout that holds twelve of its
 * named views as final fields and supplies static factories for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, using DataBindingUtil's default component
 * unless one is passed in. bind wraps a view that has already been inflated. The constructor only
 * stores the views it is handed; finding them in the hierarchy is left to the subclass that calls
 * it.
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

public abstract class ActivitySubSplashXmasBinding extends ViewDataBinding {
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
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvButtonFreeTrialDesc;

  @NonNull
  public final TextView tvButtonMonthlyPrice;

  @NonNull
  public final TextView tvButtonWeeklyPrice;

  @NonNull
  public final TextView tvPolicyDesc;

  @NonNull
  public final PlayerView videoView;

  /**
   * Receives each view already located, and passes the component, the root and the count of
   * observed local fields up to ViewDataBinding before storing the views.
   */
  public ActivitySubSplashXmasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnClose, RelativeLayout btnFreeTrial, RelativeLayout btnMonthly,
      RelativeLayout btnWeekly, LinearLayout footerLayout, AppCompatImageView ivTitle,
      RelativeLayout titleLayout, TextView tvButtonFreeTrialDesc, TextView tvButtonMonthlyPrice,
      TextView tvButtonWeeklyPrice, TextView tvPolicyDesc, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnFreeTrial = btnFreeTrial;
    this.btnMonthly = btnMonthly;
    this.btnWeekly = btnWeekly;
    this.footerLayout = footerLayout;
    this.ivTitle = ivTitle;
    this.titleLayout = titleLayout;
    this.tvButtonFreeTrialDesc = tvButtonFreeTrialDesc;
    this.tvButtonMonthlyPrice = tvButtonMonthlyPrice;
    this.tvButtonWeeklyPrice = tvButtonWeeklyPrice;
    this.tvPolicyDesc = tvPolicyDesc;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivitySubSplashXmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true the new hierarchy is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubSplashXmasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubSplashXmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubSplashXmasBinding>inflateInternal(inflater, R.layout.activity_sub_splash_xmas, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySubSplashXmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means the layout root's own layout attributes are not
    // resolved against any container.
    return ViewDataBinding.<ActivitySubSplashXmasBinding>inflateInternal(inflater, R.layout.activity_sub_splash_xmas, null, false, component);
  }

  public static ActivitySubSplashXmasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubSplashXmasBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view must be the root of the
    // activity_sub_splash_xmas layout.
    return (ActivitySubSplashXmasBinding)bind(component, view, R.layout.activity_sub_splash_xmas);
  }
}
