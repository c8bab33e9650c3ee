/*
 * Declares the views of the activity_main layout that take part in data binding, along with the
 * static entry points that create a binding for it. Each inflate and bind overload without a
 * component argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 * Those twins call into ViewDataBinding, which builds the binding registered for
 * R.layout.activity_main. That subclass fills the seven fields once, through the constructor.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.calbedor.timewarpscanfilter.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final RadioGroup btnGroupFeature;

  @NonNull
  public final RadioButton btnHome;

  @NonNull
  public final RadioButton btnTrending;

  @NonNull
  public final FragmentContainerView fragmentContent;

  @NonNull
  public final ImageView ivTryItNow;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The root and
   * component go straight up to ViewDataBinding before the seven view references are stored.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCreate, RadioGroup btnGroupFeature, RadioButton btnHome, RadioButton btnTrending,
      FragmentContainerView fragmentContent, ImageView ivTryItNow, ConstraintLayout layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.btnGroupFeature = btnGroupFeature;
    this.btnHome = btnHome;
    this.btnTrending = btnTrending;
    this.fragmentContent = fragmentContent;
    this.ivTryItNow = ivTryItNow;
    this.layoutBottom = layoutBottom;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // inflateInternal inflates the layout and binds it. The cast holds because the binding it
    // creates for R.layout.activity_main is a subclass of this type.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object _bindingComponent) {
    // Unlike the view-binding classes in this package, attachToParent is passed through, so
    // attaching happens inside the library call.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, _bindingComponent);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Delegates to the protected ViewDataBinding.bind with this layout's id and casts the binding
    // it returns.
    return (ActivityMainBinding)bind(_bindingComponent, view, R.layout.activity_main);
  }
}
