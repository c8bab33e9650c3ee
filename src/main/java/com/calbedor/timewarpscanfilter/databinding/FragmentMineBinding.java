/*
 * Finds the twenty-two required views of the fragment_mine layout and keeps them as final fields,
 * with the RelativeLayout root returned by getRoot. The inflate overloads create the layout and
 * always finish in bind. bind looks each view up below rootView in alphabetical order of its id
 * name and creates an instance only when every lookup succeeds. When several views are missing,
 * only the alphabetically first one is reported, in a NullPointerException that carries its
 * resource name. A built instance therefore never holds a null field.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnTryNow;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RelativeLayout layoutNormalSelect;

  @NonNull
  public final RelativeLayout layoutSelectAll;

  @NonNull
  public final LinearLayout layoutShareAndDelete;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final RadioGroup layoutTabSelected;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final MaterialCardView nativeAdsLayout;

  @NonNull
  public final RadioButton rbPhoto;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmptyNotice;

  @NonNull
  public final TextView tvNumberItemSelected;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTittleEmpty;

  /**
   * Arguments arrive by position in the same order that bind passes them. Many of them share a
   * type (six TextViews, four RelativeLayouts, four ImageViews, three LinearLayouts), so swapping
   * two of them would still compile but store the wrong view in a field.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull ImageView btnShare, @NonNull ImageView btnTryNow,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull RelativeLayout layoutNormalSelect, @NonNull RelativeLayout layoutSelectAll,
      @NonNull LinearLayout layoutShareAndDelete, @NonNull LinearLayout layoutTab,
      @NonNull RadioGroup layoutTabSelected, @NonNull RelativeLayout layoutTop,
      @NonNull MaterialCardView nativeAdsLayout, @NonNull RadioButton rbPhoto,
      @NonNull RadioButton rbVideo, @NonNull RecyclerView rvContent, @NonNull TextView tvCancel,
      @NonNull TextView tvEmptyNotice, @NonNull TextView tvNumberItemSelected,
      @NonNull TextView tvSelect, @NonNull TextView tvSelectAll, @NonNull TextView tvTittleEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.btnTryNow = btnTryNow;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutNormalSelect = layoutNormalSelect;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutShareAndDelete = layoutShareAndDelete;
    this.layoutTab = layoutTab;
    this.layoutTabSelected = layoutTabSelected;
    this.layoutTop = layoutTop;
    this.nativeAdsLayout = nativeAdsLayout;
    this.rbPhoto = rbPhoto;
    this.rbVideo = rbVideo;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvEmptyNotice = tvEmptyNotice;
    this.tvNumberItemSelected = tvNumberItemSelected;
    this.tvSelect = tvSelect;
    this.tvSelectAll = tvSelectAll;
    this.tvTittleEmpty = tvTittleEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout root instead of parent, which bind needs; parent
    // still provides layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out of this block skips the constructor call, and id keeps the last id tried, which
    // is the missing one.
    missingId: {
      id = R.id.btn_back;
      // The declared variable type fixes the expected class, so a view that has this id but
      // another class throws ClassCastException rather than counting as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_try_now;
      ImageView btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_normal_select;
      RelativeLayout layoutNormalSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalSelect == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      RelativeLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_share_and_delete;
      LinearLayout layoutShareAndDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareAndDelete == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      // The radio group and the two radio buttons are looked up separately, each from rootView, so
      // each button only has to be somewhere in the tree.
      id = R.id.layout_tab_selected;
      RadioGroup layoutTabSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabSelected == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.nativeAdsLayout;
      MaterialCardView nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsLayout == null) {
        break missingId;
      }

      id = R.id.rb_photo;
      RadioButton rbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rbPhoto == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      // layout_content is a RelativeLayout here; the field type follows this layout alone,
      // whatever class other layouts give the same id.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty_notice;
      TextView tvEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      id = R.id.tv_number_item_selected;
      TextView tvNumberItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberItemSelected == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_tittle_empty;
      TextView tvTittleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleEmpty == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child lookup succeeded.
      return new FragmentMineBinding((RelativeLayout) rootView, btnBack, btnDelete, btnShare,
          btnTryNow, layoutContent, layoutEmpty, layoutNormalSelect, layoutSelectAll,
          layoutShareAndDelete, layoutTab, layoutTabSelected, layoutTop, nativeAdsLayout, rbPhoto,
          rbVideo, rvContent, tvCancel, tvEmptyNotice, tvNumberItemSelected, tvSelect, tvSelectAll,
          tvTittleEmpty);
    }
    // The name has the package:type/entry form. For example, if only tv_cancel and tv_select are
    // missing, the checks stop at tv_cancel, the message ends in ":id/tv_cancel", and tv_select is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
