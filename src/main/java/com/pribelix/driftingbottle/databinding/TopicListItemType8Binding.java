/*
 * Gives typed access to the views of the topic_list_item_type8 layout. Both inflate overloads
 * build the tree and pass its root to bind, which finds nine ImageViews, image0 to image8, and
 * three LinearLayouts by id, then hands them to the private constructor; bind can also wrap a tree
 * inflated elsewhere. The root must be a LinearLayout and is returned by getRoot and also stored
 * as topicView. Lookups run in a fixed order and stop at the first missing view, which is reported
 * in a NullPointerException.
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

public final class TopicListItemType8Binding implements ViewBinding {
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
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final LinearLayout picLinear0;

  @NonNull
  public final LinearLayout picLinear1;

  @NonNull
  public final LinearLayout picLinear2;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout topicView;

  private TopicListItemType8Binding(@NonNull LinearLayout rootView, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull ImageView image7, @NonNull ImageView image8, @NonNull LinearLayout picLinear0,
      @NonNull LinearLayout picLinear1, @NonNull LinearLayout picLinear2,
      @NonNull LinearLayout topicView) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.picLinear0 = picLinear0;
    this.picLinear1 = picLinear1;
    this.picLinear2 = picLinear2;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListItemType8Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemType8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and the call returns the
    // new root instead of the parent; attaching is done by addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.topic_list_item_type8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemType8Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out to the throw after this block, and a full match returns from inside
    // it. For example, if only picLinear1 is missing, id holds R.id.picLinear1 at the break, all
    // nine images have already been found, and picLinear2 is never searched.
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

      id = R.id.image6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image8;
      ImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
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

      id = R.id.picLinear2;
      LinearLayout picLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (picLinear2 == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root of another type throws ClassCastException
      // here instead of the missing-view message.
      LinearLayout topicView = (LinearLayout) rootView;

      return new TopicListItemType8Binding((LinearLayout) rootView, image0, image1, image2, image3,
          image4, image5, image6, image7, image8, picLinear0, picLinear1, picLinear2, topicView);
    }
    // getResourceName gives the id's full package:type/entry name, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
