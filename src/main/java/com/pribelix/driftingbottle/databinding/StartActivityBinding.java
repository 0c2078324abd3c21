/*
 * Wraps the start_activity layout, which has a RelativeLayout root, in typed final fields. The
 * inflate overloads build the view tree and pass its root to bind. bind requires all five child
 * views and only then constructs the binding; a missing one ends in a NullPointerException that
 * names its id.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.FullScreenVideoView;

public final class StartActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RelativeLayout defaultRel;

  @NonNull
  public final ImageView iconText;

  @NonNull
  public final FullScreenVideoView videoView;

  private StartActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView bgImage, @NonNull RelativeLayout defaultRel, @NonNull ImageView iconText,
      @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bgImage = bgImage;
    this.defaultRel = defaultRel;
    this.iconText = iconText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which is what
    // bind needs; attaching to the parent is done separately below.
    View root = inflater.inflate(R.layout.start_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup exits this block with id left at the id just tried. The throw below
    // therefore reports the first absent view in lookup order, which runs from adContainer first
    // to videoView last.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.defaultRel;
      RelativeLayout defaultRel = ViewBindings.findChildViewById(rootView, id);
      if (defaultRel == null) {
        break missingId;
      }

      id = R.id.iconText;
      ImageView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.videoView;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match the type getRoot returns; a layout with a
      // different root type fails here with ClassCastException.
      return new StartActivityBinding((RelativeLayout) rootView, adContainer, bgImage, defaultRel,
          iconText, videoView);
    }
    // Resolves the numeric id to its resource name for the message; when only the video view is
    // absent, the name ends in id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
