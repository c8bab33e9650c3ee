/*
 * Wraps the dialog_permission layout in a data-binding object that holds its title text view and
 * its RippleView button as public final fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind with the same id. The overloads without a component argument fill it in
 * from DataBindingUtil.getDefaultComponent().
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnGotIt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that a subclass has already looked up; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnGotIt, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent() is typed DataBindingComponent, so this call resolves to the
    // two-argument overload below, which inflates with a null root and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // receives it.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, com.calbedor.timewarpscanfilter.R.layout.dialog_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, com.calbedor.timewarpscanfilter.R.layout.dialog_permission, null, false, component);
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view belongs to the dialog_permission layout.
    return (DialogPermissionBinding)bind(component, view, com.calbedor.timewarpscanfilter.R.layout.dialog_permission);
  }
}
