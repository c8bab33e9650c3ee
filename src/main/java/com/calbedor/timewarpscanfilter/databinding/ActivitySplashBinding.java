/*
 * Binds the activity_splash layout, whose root is a RelativeLayout, to typed fields for its four
 * child views. inflate creates the tree and defers to bind. bind finds each id in a fixed order
 * and builds the binding only when none is missing; otherwise it throws naming the first absent
 * id.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnGetStarted;

  @NonNull
  public final LinearLayout layoutCenter;

  /**
   * The view with id progressBar must be a LinearProgressIndicator from the Material Components
   * library, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvSplash;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGetStarted, @NonNull LinearLayout layoutCenter,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView tvSplash) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.layoutCenter = layoutCenter;
    this.progressBar = progressBar;
    this.tvSplash = tvSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; when requested,
    // attaching happens by hand just after.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, with layout_center and tv_splash both absent, btn_get_started is found first,
    // the search stops at layout_center, and tv_splash is never checked.
    missingId: {
      id = R.id.btn_get_started;
      ImageView btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.layout_center;
      LinearLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_splash;
      TextView tvSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, btnGetStarted, layoutCenter,
          progressBar, tvSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
