/*
 * Abstract data-binding type for item_native_ads that exposes the ad container and the
 * MaterialCardView that holds the native ad. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind, with the item_native_ads layout ID and a binding
 * component. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Subclasses such as ItemNativeAdsBindingImpl supply the concrete binding logic and pass the two
 * views to the constructor.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("deprecation")
public abstract class ItemNativeAdsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemAds;

  @NonNull
  public final MaterialCardView nativeAdsLayout;

  /**
   * Forwards the component, root and local field count to ViewDataBinding before it stores the two
   * views the subclass resolved.
   */
  public ItemNativeAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemAds, MaterialCardView nativeAdsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAds = itemAds;
    this.nativeAdsLayout = nativeAdsLayout;
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attach false, so the returned view has no parent.
    return ViewDataBinding.<ItemNativeAdsBinding>inflateInternal(inflater, R.layout.item_native_ads, null, false, component);
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal, so attaching is decided there and not
    // by addView in this class.
    return ViewDataBinding.<ItemNativeAdsBinding>inflateInternal(inflater, R.layout.item_native_ads, root, attachToRoot, component);
  }

  public static ItemNativeAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNativeAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding ViewDataBinding returns for this layout ID is an
    // ItemNativeAdsBinding.
    return (ItemNativeAdsBinding)bind(component, view, R.layout.item_native_ads);
  }
}
