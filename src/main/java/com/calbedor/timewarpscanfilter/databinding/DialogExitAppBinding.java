/*
 * Abstract data binding for the exit-app dialog. It keeps the two buttons and the ad card as
 * public fields and leaves the binding work to DialogExitAppBindingImpl. inflate builds the layout
 * without a parent through the data binding runtime, using the default component.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the dialog_exit_app layout. Yes and no buttons of the exit question and the exit native-ad card.
 */
public abstract class DialogExitAppBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnNo;

  @NonNull
  public final android.widget.TextView btnYes;

  @NonNull
  public final com.google.android.material.card.MaterialCardView nativeAdsLayout;

  /**
   * _localFieldCount goes to ViewDataBinding; the Impl passes 0 because the layout observes
   * nothing.
   */
  public DialogExitAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnNo,
      android.widget.TextView btnYes,
      com.google.android.material.card.MaterialCardView nativeAdsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.nativeAdsLayout = nativeAdsLayout;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the concrete binding that the runtime picks for this layout id, not attached to any
    // parent.
    return ViewDataBinding.<DialogExitAppBinding>inflateInternal(inflater, com.calbedor.timewarpscanfilter.R.layout.dialog_exit_app, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
