/*
 * Binds topic_list_item_type3, a LinearLayout-rooted item with three ImageViews and one
 * LinearLayout looked up by ID. Either inflate overload produces the tree and calls bind, and bind
 * can also be used directly on an existing tree. bind looks up image0, image1, image2 and
 * picLinear0 in that order, stops with a NullPointerException at the first that is missing, and
 * otherwise builds the binding with the root reused as topicView.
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

public final class TopicListItemType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout picLinear0;

  /**
   * Holds the root LinearLayout itself, as assigned in bind, not a view found by ID.
   */
  @NonNull
  public final LinearLayout topicView;

  private TopicListItemType3Binding(@NonNull LinearLayout rootView, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull LinearLayout picLinear0,
      @NonNull LinearLayout topicView) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.picLinear0 = picLinear0;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListItemType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call below, so parent only shapes layout params and
    // may be null unless attachToParent is true.
    View root = inflater.inflate(R.layout.topic_list_item_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemType3Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out at once, so id keeps the first failing ID in lookup order. For
    // example, if image2 is missing, picLinear0 is never checked and image2 is named in the
    // exception.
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

      id = R.id.picLinear0;
      LinearLayout picLinear0 = ViewBindings.findChildViewById(rootView, id);
      if (picLinear0 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for both topicView and the root field; another root type
      // throws ClassCastException.
      LinearLayout topicView = (LinearLayout) rootView;
      LinearLayout root = (LinearLayout) rootView;

      return new TopicListItemType3Binding(root, image0, image1, image2, picLinear0, topicView);
    }
    // The name comes from the ID held at the moment of the break, which is the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
