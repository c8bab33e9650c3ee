/*
 * View binding for the full-screen video page. It looks up three required child views by id and
 * holds them as fields next to the root. inflate builds the layout without a parent and passes it
 * to bind. bind fails fast when any view is missing, so screens can use the fields without null
 * checks.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.timewarpscanfilter.R;

/**
 * Binding for activity_video_full_screen: a RelativeLayout root with the vertical pager, the back
 * button and the "try now" button.
 */
public final class ActivityVideoFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnTryNow;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityVideoFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnTryNow, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTryNow = btnTryNow;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and does not attach it; the caller adds getRoot() itself,
    // for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_video_full_screen, null, false));
  }

  @NonNull
  public static ActivityVideoFullScreenBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error after the block can name the view that
    // was not found.
    int id;
    // The labeled block is left with break at the first missing view, which skips the return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_try_now;
      TextView btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityVideoFullScreenBinding((RelativeLayout) rootView, btnBack, btnTryNow,
          viewPager2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
