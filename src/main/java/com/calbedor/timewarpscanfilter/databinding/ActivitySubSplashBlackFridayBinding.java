/*
 * Declares typed view fields for the activity_sub_splash_black_friday layout as a data-binding
 * class: it extends ViewDataBinding and is abstract, so any instance is of a concrete subclass.
 * Instances are obtained through ViewDataBinding's inflation and bind helpers, keyed by this
 * layout's resource id. Each inflate and bind overload without a component argument forwards to a
 * deprecated twin, passing DataBindingUtil's default component, and only the twins call into
 * ViewDataBinding.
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

public abstract class ActivitySubSplashBlackFridayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final RelativeLayout btnFreeTrial;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final TextView tvButtonFreeTrialDesc;

  @NonNull
  public final TextView tvCountDownDiscount;

  @NonNull
  public final TextView tvDiscountPercent;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPolicyDesc;

  @NonNull
  public final TextView tvPrice;

  /**
   * Public, unlike the private constructors of the view bindings, so a subclass can call it. The
   * root and local field count go to ViewDataBinding, and the eleven views are stored exactly as
   * given.
   */
  public ActivitySubSplashBlackFridayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnClose, RelativeLayout btnContinue,
      RelativeLayout btnFreeTrial, LinearLayout footerLayout, AppCompatImageView ivTitle,
      TextView tvButtonFreeTrialDesc, TextView tvCountDownDiscount, TextView tvDiscountPercent,
      TextView tvOldPrice, TextView tvPolicyDesc, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnFreeTrial = btnFreeTrial;
    this.footerLayout = footerLayout;
    this.ivTitle = ivTitle;
    this.tvButtonFreeTrialDesc = tvButtonFreeTrialDesc;
    this.tvCountDownDiscount = tvCountDownDiscount;
    this.tvDiscountPercent = tvDiscountPercent;
    this.tvOldPrice = tvOldPrice;
    this.tvPolicyDesc = tvPolicyDesc;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ActivitySubSplashBlackFridayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. With no parent, the root is not attached and gets no
    // LayoutParams from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubSplashBlackFridayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubSplashBlackFridayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's generic return type to this class; the
    // layout id selects which binding gets produced.
    return ViewDataBinding.<ActivitySubSplashBlackFridayBinding>inflateInternal(inflater, R.layout.activity_sub_splash_black_friday, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySubSplashBlackFridayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attach false, so the root comes
    // back unattached.
    return ViewDataBinding.<ActivitySubSplashBlackFridayBinding>inflateInternal(inflater, R.layout.activity_sub_splash_black_friday, null, false, component);
  }

  public static ActivitySubSplashBlackFridayBinding bind(@NonNull View view) {
    // Binds a tree inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubSplashBlackFridayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns a ViewDataBinding, hence the cast to this type.
    return (ActivitySubSplashBlackFridayBinding)bind(component, view, R.layout.activity_sub_splash_black_friday);
  }
}
