/*
 * Holds typed references for layout_banner_control: a LinearLayout root with a FrameLayout ad
 * placeholder and a LinearLayout banner container. Inflating goes through the three-argument
 * inflate and then bind. bind resolves both children by ID and throws on the first one missing.
 * ItemNativeAdsBindingImpl calls bind directly on the root of its included banner layout, so any
 * layout that includes this one must keep both IDs.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;

public final class LayoutBannerControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adPlaceholder;

  @NonNull
  public final LinearLayout bannerContainer;

  private LayoutBannerControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adPlaceholder, @NonNull LinearLayout bannerContainer) {
    this.rootView = rootView;
    this.adPlaceholder = adPlaceholder;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_banner_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ad_placeholder is checked before banner_container. The first missing one is the ID reported
    // below.
    missingId: {
      id = R.id.ad_placeholder;
      // If the found view is not a FrameLayout, the assignment throws ClassCastException.
      FrameLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout for this cast.
      return new LayoutBannerControlBinding((LinearLayout) rootView, adPlaceholder,
          bannerContainer);
    }
    // The resource name of the missing ID is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
