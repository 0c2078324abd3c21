/*
 * Binds the create_picture_item layout, a RelativeLayout root with ten required children: image
 * views, a GIF view, text views and nested layouts. inflate builds the tree, adds it to the parent
 * only when asked, and hands it to bind. bind fetches each child by id in a fixed order and fails
 * on the first one it cannot find. The resulting object holds the views in public final fields, so
 * callers read them directly instead of searching the tree again.
 */
package com.pribelix.driftingbottle.databinding;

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

import com.pribelix.driftingbottle.R;

import pl.droidsonroids.gif.GifImageView;

public final class CreatePictureItemBinding implements ViewBinding {
  /**
   * This is the same object as the public rootView field. getRoot() returns it already typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final GifImageView hintGifImage;

  @NonNull
  public final LinearLayout hintLinear;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView progress;

  @NonNull
  public final RelativeLayout progressRel;

  @NonNull
  public final TextView progressSpace;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView videoImage;

  private CreatePictureItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull GifImageView hintGifImage,
      @NonNull LinearLayout hintLinear, @NonNull TextView hintText, @NonNull ImageView image,
      @NonNull TextView progress, @NonNull RelativeLayout progressRel,
      @NonNull TextView progressSpace, @NonNull TextView progressText,
      @NonNull RelativeLayout rootView, @NonNull ImageView videoImage) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.hintGifImage = hintGifImage;
    this.hintLinear = hintLinear;
    this.hintText = hintText;
    this.image = image;
    this.progress = progress;
    this.progressRel = progressRel;
    this.progressSpace = progressSpace;
    this.progressText = progressText;
    this.rootView = rootView;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CreatePictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without attaching it. The root is added manually afterwards, so a null
    // parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.create_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePictureItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step sets id before searching, so on failure id holds the first missing view in
    // declaration order. If both hintText and image are absent, for example, the exception names
    // hintText, because the search stops at the first miss.
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.hintGifImage;
      // The generic lookup result is assigned as a GifImageView. The view carrying this id must
      // therefore be that class or a subclass, or the assignment throws ClassCastException.
      GifImageView hintGifImage = ViewBindings.findChildViewById(rootView, id);
      if (hintGifImage == null) {
        break missingId;
      }

      id = R.id.hintLinear;
      LinearLayout hintLinear = ViewBindings.findChildViewById(rootView, id);
      if (hintLinear == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressRel;
      RelativeLayout progressRel = ViewBindings.findChildViewById(rootView, id);
      if (progressRel == null) {
        break missingId;
      }

      id = R.id.progressSpace;
      TextView progressSpace = ViewBindings.findChildViewById(rootView, id);
      if (progressSpace == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast happens before the last lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException here, even when videoImage is also missing.
      RelativeLayout rootViewLayout = (RelativeLayout) rootView;

      id = R.id.videoImage;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // The root is cast a second time for rootLayout. Both casts yield the same object, so
      // getRoot() and rootView always agree.
      return new CreatePictureItemBinding((RelativeLayout) rootView, closeImage, hintGifImage,
          hintLinear, hintText, image, progress, progressRel, progressSpace, progressText,
          rootViewLayout, videoImage);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the layout
    // view that was not found instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
