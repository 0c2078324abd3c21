/*
 * Gives typed access to the views in the picture_preview_item layout: an ImageView, a PhotoView
 * and a ProgressBar found under the root by ID, plus the root as a RelativeLayout. inflate builds
 * the tree and passes its root to bind. bind checks each child in a fixed order and builds the
 * instance through the private constructor. The first missing child stops bind with a
 * NullPointerException naming its resource.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.library.PhotoView;
import com.pribelix.driftingbottle.R;

public final class PicturePreviewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field. The underscore only
   * keeps the two names apart.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * The parameter order differs from the field order here: rootView_ comes first and rootView
   * last. bind fills both with the cast root.
   */
  private PicturePreviewItemBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView image,
      @NonNull PhotoView photoView, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.image = image;
    this.photoView = photoView;
    this.progressbar = progressbar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides the root's layout params. The root is attached in the next
    // step, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.picture_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePreviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.photoView;
      // The PhotoView comes from an external library. The generic lookup casts the found view to
      // that class, so a plain ImageView with this ID would throw ClassCastException here.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The cast happens only after all three children are found, so a root of the wrong type is
      // reported only when no child is missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new PicturePreviewItemBinding((RelativeLayout) rootView, image, photoView, progressbar,
          rootView_);
    }
    // Example: if image and photoView are found but progressbar is not, id is R.id.progressbar
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
