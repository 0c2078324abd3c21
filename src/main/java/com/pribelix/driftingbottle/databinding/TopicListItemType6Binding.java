/*
 * Gives typed access to the views of the topic_list_item_type6 layout. Both inflate overloads
 * build the tree and pass its root to bind, which finds six ImageViews and two LinearLayouts by id
 * and hands them to the private constructor; bind can also be called directly on a tree built
 * elsewhere. The root must be a LinearLayout and is exposed through both getRoot and topicView.
 * Lookups stop at the first missing view, which bind reports in a NullPointerException.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class TopicListItemType6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final LinearLayout picLinear0;

  @NonNull
  public final LinearLayout picLinear1;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout topicView;

  private TopicListItemType6Binding(@NonNull LinearLayout rootView, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull LinearLayout picLinear0,
      @NonNull LinearLayout picLinear1, @NonNull LinearLayout topicView) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.picLinear0 = picLinear0;
    this.picLinear1 = picLinear1;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListItemType6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemType6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and the inflater returns
    // the new root rather than the parent; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.topic_list_item_type6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemType6Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below, and a full match returns from
    // inside it. For example, if image3 is missing, id still holds R.id.image3 at the break, and
    // the two LinearLayouts are never searched.
    missingId: {
      id = R.id.image0;
      ImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.picLinear0;
      LinearLayout picLinear0 = ViewBindings.findChildViewById(rootView, id);
      if (picLinear0 == null) {
        break missingId;
      }

      id = R.id.picLinear1;
      LinearLayout picLinear1 = ViewBindings.findChildViewById(rootView, id);
      if (picLinear1 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      LinearLayout topicView = (LinearLayout) rootView;

      return new TopicListItemType6Binding((LinearLayout) rootView, image0, image1, image2, image3,
          image4, image5, picLinear0, picLinear1, topicView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
