/*
 * Declares the no-internet dialog binding with its one public view, btnRetry. The static inflate
 * method hands the layout to ViewDataBinding, which builds the generated implementation.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the dialog_no_internet layout. Its one id'd view is the retry button.
 */
public abstract class DialogNoInternetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnRetry;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and it is passed
   * straight to ViewDataBinding.
   */
  public DialogNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component.
    return ViewDataBinding.<DialogNoInternetBinding>inflateInternal(inflater, com.calbedor.timewarpscanfilter.R.layout.dialog_no_internet, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
