/*
 * Wraps the activity_setting layout, whose root is a NestedScrollView, and exposes its nine child
 * views as non-null fields. inflate builds the tree, attaches it only when asked, and passes the
 * root to bind. bind looks up each id in a fixed order and constructs the binding only after all
 * nine are found; otherwise it throws with the name of the first missing id.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView; bind's cast makes a root of any other class
   * fail with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout btnContactUs;

  @NonNull
  public final LinearLayout btnHowToUse;

  @NonNull
  public final LinearLayout btnPrivacyPolicy;

  /**
   * This field and btnUpgradeNow are MaterialCardView rather than LinearLayout like the other
   * buttons. The view found under each id must be exactly of its declared class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView btnRateNow;

  @NonNull
  public final LinearLayout btnShareApp;

  @NonNull
  public final MaterialCardView btnUpgradeNow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private, so the only way to get an instance is bind, after every argument has passed its null
   * check.
   */
  private ActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnContactUs, @NonNull LinearLayout btnHowToUse,
      @NonNull LinearLayout btnPrivacyPolicy, @NonNull MaterialCardView btnRateNow,
      @NonNull LinearLayout btnShareApp, @NonNull MaterialCardView btnUpgradeNow,
      @NonNull ImageView ivBack, @NonNull LinearLayout line1, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnHowToUse = btnHowToUse;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRateNow = btnRateNow;
    this.btnShareApp = btnShareApp;
    this.btnUpgradeNow = btnUpgradeNow;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams built from its layout_ attributes and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done explicitly below, so the view
    // handed to bind is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters only for the message: if line1 and ratingBar are both absent, the search stops
    // at line1 and ratingBar is never looked up.
    missingId: {
      id = R.id.btn_contact_us;
      LinearLayout btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_how_to_use;
      LinearLayout btnHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToUse == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_rate_now;
      MaterialCardView btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.btn_share_app;
      LinearLayout btnShareApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareApp == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_now;
      MaterialCardView btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the cast requires the root itself to be a
      // NestedScrollView.
      return new ActivitySettingBinding((NestedScrollView) rootView, btnContactUs, btnHowToUse,
          btnPrivacyPolicy, btnRateNow, btnShareApp, btnUpgradeNow, ivBack, line1, ratingBar);
    }
    // id here always holds the id whose lookup just failed, never an earlier one that was found,
    // because id is reassigned before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
