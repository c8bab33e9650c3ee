/*
 * Abstract data binding for the leave-page dialog that exposes its yes and no buttons as public
 * fields; the concrete subclass comes from the data binding runtime through inflate.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the dialog_exit layout. Yes and no buttons of the leave-page question.
 */
public abstract class DialogExitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnNo;

  @NonNull
  public final android.widget.TextView btnYes;

  /**
   * Takes btnNo before btnYes, so a subclass must pass its views in that order.
   */
  public DialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnNo,
      android.widget.TextView btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent; ExitDialog passes getRoot() to setContentView.
    return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, com.calbedor.timewarpscanfilter.R.layout.dialog_exit, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
