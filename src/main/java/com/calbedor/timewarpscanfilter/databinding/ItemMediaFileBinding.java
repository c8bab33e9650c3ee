/*
 * Holds typed references to four views of item_media_file under a RelativeLayout root: the checked
 * marker, the video-type icon, the preview image and the selection layout. Inflating goes through
 * the three-argument inflate and then bind. bind resolves all four children by ID in a fixed order
 * and stops at the first one that is missing. All fields are final, so a binding always points at
 * the views it was built with.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.timewarpscanfilter.R;

public final class ItemMediaFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckedFile;

  @NonNull
  public final ImageView ivIcVideoType;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RelativeLayout layoutSelectedType;

  private ItemMediaFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheckedFile,
      @NonNull ImageView ivIcVideoType, @NonNull ImageView ivPreview,
      @NonNull RelativeLayout layoutSelectedType) {
    this.rootView = rootView;
    this.ivCheckedFile = ivCheckedFile;
    this.ivIcVideoType = ivIcVideoType;
    this.ivPreview = ivPreview;
    this.layoutSelectedType = layoutSelectedType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is returned unattached and gets no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed even though attaching is deferred, so the root gets LayoutParams that
    // suit parent's type.
    View root = inflater.inflate(R.layout.item_media_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_checked_file, iv_ic_video_type, iv_preview, layoutSelectedType.
    // If iv_preview is absent, for example, id still holds R.id.iv_preview when the block breaks,
    // so the message names that view and not a later one.
    missingId: {
      id = R.id.iv_checked_file;
      ImageView ivCheckedFile = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedFile == null) {
        break missingId;
      }

      id = R.id.iv_ic_video_type;
      ImageView ivIcVideoType = ViewBindings.findChildViewById(rootView, id);
      if (ivIcVideoType == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layoutSelectedType;
      RelativeLayout layoutSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedType == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemMediaFileBinding((RelativeLayout) rootView, ivCheckedFile, ivIcVideoType,
          ivPreview, layoutSelectedType);
    }
    // The NullPointerException message is "Missing required view with ID: " followed by the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
