/*
 * Binds the topic_detail_big_super_image_item layout, whose LinearLayout root must contain a
 * SubsamplingScaleImageView from the subsampling-scale-image-view library. The inflate overloads
 * inflate the layout and pass its root to bind. bind returns a binding holding that view, or
 * throws NullPointerException naming its id when it is absent.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.pribelix.driftingbottle.R;

public final class TopicDetailBigSuperImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView subsamplingScaleImageView;

  private TopicDetailBigSuperImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView subsamplingScaleImageView) {
    this.rootView = rootView;
    this.subsamplingScaleImageView = subsamplingScaleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBigSuperImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBigSuperImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root rather than the parent; attaching
    // happens below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.topic_detail_big_super_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailBigSuperImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lone lookup either succeeds or breaks out with id equal to
    // R.id.subsamplingScaleImageView, which is the only name the exception can report.
    missingId: {
      id = R.id.subsamplingScaleImageView;
      SubsamplingScaleImageView subsamplingScaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (subsamplingScaleImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TopicDetailBigSuperImageItemBinding((LinearLayout) rootView,
          subsamplingScaleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
