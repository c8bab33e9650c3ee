/*
 * Holds typed, non-null references to every view with an id in the activity_guild_line layout, so
 * callers reach them without repeated lookups. The inflate overloads build the view tree and pass
 * it to bind. bind resolves each id in a fixed order and either returns a fully populated instance
 * or throws, naming the first id it could not find. All references are final and are set once in
 * the private constructor, so an instance always reflects the single view tree it was bound from.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.calbedor.timewarpscanfilter.R;

public final class ActivityGuildLineBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to RelativeLayout, so the layout's top
   * element must be a RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * The four RippleView fields btnStart1 to btnStart4 map to btn_start1 to btn_start4, and all
   * four must be present for bind to succeed.
   */
  @NonNull public final RippleView btnStart1;

  @NonNull public final RippleView btnStart2;

  @NonNull public final RippleView btnStart3;

  @NonNull public final RippleView btnStart4;

  /**
   * imgContent through imgContent4 follow the same numbering, from img_content to img_content4.
   */
  @NonNull public final AppCompatImageView imgContent;

  @NonNull public final AppCompatImageView imgContent2;

  @NonNull public final AppCompatImageView imgContent3;

  @NonNull public final AppCompatImageView imgContent4;

  /**
   * layout1 to layout4 come from layout_1 to layout_4, while layoutButton and layoutHeader are
   * separate containers in the same tree.
   */
  @NonNull public final RelativeLayout layout1;

  @NonNull public final RelativeLayout layout2;

  @NonNull public final RelativeLayout layout3;

  @NonNull public final RelativeLayout layout4;

  @NonNull public final RelativeLayout layoutButton;

  @NonNull public final RelativeLayout layoutHeader;

  /**
   * The body and title text views come in matching numbered sets, tvBody to tvBody4 and tvTitle to
   * tvTitle4, with tvSkip on its own.
   */
  @NonNull public final TextView tvBody;

  @NonNull public final TextView tvBody2;

  @NonNull public final TextView tvBody3;

  @NonNull public final TextView tvBody4;

  @NonNull public final TextView tvSkip;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvTitle2;

  @NonNull public final TextView tvTitle3;

  @NonNull public final TextView tvTitle4;

  /**
   * Private, so the only way to get an instance is through bind, which checks every reference
   * before calling it.
   */
  private ActivityGuildLineBinding(@NonNull RelativeLayout rootView, @NonNull RippleView btnStart1,
      @NonNull RippleView btnStart2, @NonNull RippleView btnStart3, @NonNull RippleView btnStart4,
      @NonNull AppCompatImageView imgContent, @NonNull AppCompatImageView imgContent2,
      @NonNull AppCompatImageView imgContent3, @NonNull AppCompatImageView imgContent4,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull RelativeLayout layout4,
      @NonNull RelativeLayout layoutButton, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView tvBody, @NonNull TextView tvBody2, @NonNull TextView tvBody3,
      @NonNull TextView tvBody4, @NonNull TextView tvSkip, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4) {
    this.rootView = rootView;
    this.btnStart1 = btnStart1;
    this.btnStart2 = btnStart2;
    this.btnStart3 = btnStart3;
    this.btnStart4 = btnStart4;
    this.imgContent = imgContent;
    this.imgContent2 = imgContent2;
    this.imgContent3 = imgContent3;
    this.imgContent4 = imgContent4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layoutButton = layoutButton;
    this.layoutHeader = layoutHeader;
    this.tvBody = tvBody;
    this.tvBody2 = tvBody2;
    this.tvBody3 = tvBody3;
    this.tvBody4 = tvBody4;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGuildLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached, so attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuildLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params suited to it.
    // attachToRoot stays false and attachment is done by hand below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_guild_line, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, after inflation and before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuildLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from anywhere inside this labelled block skips the return and lands on the throw
    // below, with id still holding the id whose lookup came back null.
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the earliest
      // one. For example, if tv_skip and tv_title are both absent, the exception reports tv_skip.
      id = R.id.btn_start1;
      // findChildViewById returns null when no view with this id exists under rootView. The
      // assignment implies a cast, so a view of another type with this id throws
      // ClassCastException instead of breaking out.
      RippleView btnStart1 = ViewBindings.findChildViewById(rootView, id);
      if (btnStart1 == null) {
        break missingId;
      }

      id = R.id.btn_start2;
      RippleView btnStart2 = ViewBindings.findChildViewById(rootView, id);
      if (btnStart2 == null) {
        break missingId;
      }

      id = R.id.btn_start3;
      RippleView btnStart3 = ViewBindings.findChildViewById(rootView, id);
      if (btnStart3 == null) {
        break missingId;
      }

      id = R.id.btn_start4;
      RippleView btnStart4 = ViewBindings.findChildViewById(rootView, id);
      if (btnStart4 == null) {
        break missingId;
      }

      id = R.id.img_content;
      AppCompatImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_content2;
      AppCompatImageView imgContent2 = ViewBindings.findChildViewById(rootView, id);
      if (imgContent2 == null) {
        break missingId;
      }

      id = R.id.img_content3;
      AppCompatImageView imgContent3 = ViewBindings.findChildViewById(rootView, id);
      if (imgContent3 == null) {
        break missingId;
      }

      id = R.id.img_content4;
      AppCompatImageView imgContent4 = ViewBindings.findChildViewById(rootView, id);
      if (imgContent4 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_body2;
      TextView tvBody2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody2 == null) {
        break missingId;
      }

      id = R.id.tv_body3;
      TextView tvBody3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody3 == null) {
        break missingId;
      }

      id = R.id.tv_body4;
      TextView tvBody4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody4 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. A rootView that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new ActivityGuildLineBinding((RelativeLayout) rootView, btnStart1, btnStart2, btnStart3,
          btnStart4, imgContent, imgContent2, imgContent3, imgContent4, layout1, layout2, layout3,
          layout4, layoutButton, layoutHeader, tvBody, tvBody2, tvBody3, tvBody4, tvSkip, tvTitle,
          tvTitle2, tvTitle3, tvTitle4);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id as written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers of bind and of both inflate overloads rely
    // on the @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
