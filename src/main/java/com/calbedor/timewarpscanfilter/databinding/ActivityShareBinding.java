/*
 * Holds the seven child views of the activity_share layout, whose root is a LinearLayout, as
 * non-null fields. Callers either inflate the layout, which then hands the root to bind, or pass
 * an existing tree to bind directly. bind checks the ids one by one and builds the binding only
 * when all seven exist; otherwise it throws with the name of the first missing id.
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

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Typed LinearLayout; bind casts the given root to that class, so a different root class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFacebook;

  @NonNull
  public final TextView btnGmail;

  @NonNull
  public final TextView btnInstagram;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView btnTwitter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Private, so instances exist only once bind has found every view; the constructor just stores
   * the references.
   */
  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFacebook,
      @NonNull TextView btnGmail, @NonNull TextView btnInstagram, @NonNull TextView btnMore,
      @NonNull TextView btnTwitter, @NonNull ImageView ivBack, @NonNull RelativeLayout layoutTop) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGmail = btnGmail;
    this.btnInstagram = btnInstagram;
    this.btnMore = btnMore;
    this.btnTwitter = btnTwitter;
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are built for the root and it is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams while attachment stays false, so the returned view is
    // the layout root that bind expects to search.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If only layout_top is missing, the six earlier lookups all succeed and the message names
    // layout_top, the last id tried.
    missingId: {
      id = R.id.btn_facebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_gmail;
      TextView btnGmail = ViewBindings.findChildViewById(rootView, id);
      if (btnGmail == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      TextView btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      TextView btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // Only reachable when all seven views were found, so no field of the new binding is null.
      return new ActivityShareBinding((LinearLayout) rootView, btnFacebook, btnGmail, btnInstagram,
          btnMore, btnTwitter, ivBack, layoutTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
