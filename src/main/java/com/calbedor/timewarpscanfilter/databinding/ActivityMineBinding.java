/*
 * Holds the single FragmentContainerView of the activity_mine layout together with its
 * ConstraintLayout root. inflate builds the tree without attaching it, adds it to a parent only
 * when asked, and then bind looks up fcv. bind either returns a binding or throws with the id's
 * resource name.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FragmentContainerView fcv;

  private ActivityMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcv) {
    this.rootView = rootView;
    this.fcv = fcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params, while attachToRoot stays false so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    int id;
    // If fcv is absent, the break skips the return and falls through to the throw, with id still
    // set to R.id.fcv.
    missingId: {
      id = R.id.fcv;
      FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different top-level view type fails here with a
      // ClassCastException.
      return new ActivityMineBinding((ConstraintLayout) rootView, fcv);
    }
    // The exception text carries the full resource name of the missing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
