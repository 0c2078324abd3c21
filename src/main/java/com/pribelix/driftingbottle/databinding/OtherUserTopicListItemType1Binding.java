/*
 * Binds the other_user_topic_list_item_type1 layout: a LinearLayout root that also serves as
 * topicView, plus an image view and a nested LinearLayout. bind looks up image0 and then
 * picLinear0, throwing NullPointerException with the missing ID's resource name. Otherwise it
 * reuses the root for topicView.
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

public final class OtherUserTopicListItemType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final LinearLayout picLinear0;

  /**
   * Same object as the root; it is not looked up, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout topicView;

  private OtherUserTopicListItemType1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView image0, @NonNull LinearLayout picLinear0,
      @NonNull LinearLayout topicView) {
    this.rootView = rootView;
    this.image0 = image0;
    this.picLinear0 = picLinear0;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserTopicListItemType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherUserTopicListItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.other_user_topic_list_item_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserTopicListItemType1Binding bind(@NonNull View rootView) {
    int id;
    // If image0 is missing, id stays R.id.image0 and picLinear0 is never checked.
    missingId: {
      id = R.id.image0;
      ImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.picLinear0;
      LinearLayout picLinear0 = ViewBindings.findChildViewById(rootView, id);
      if (picLinear0 == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout topicView = (LinearLayout) rootView;

      return new OtherUserTopicListItemType1Binding((LinearLayout) rootView, image0, picLinear0,
          topicView);
    }
    // Names the ID that caused the break, image0 or picLinear0, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
