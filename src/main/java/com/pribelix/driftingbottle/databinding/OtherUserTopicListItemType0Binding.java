/*
 * Binds the other_user_topic_list_item_type0 layout, whose only exposed view is its LinearLayout
 * root. bind does no child lookups, so it cannot fail on a missing ID. It only rejects null and
 * casts the root, which is stored both as the root and as topicView.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribelix.driftingbottle.R;

public final class OtherUserTopicListItemType0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, stored under a second name.
   */
  @NonNull
  public final LinearLayout topicView;

  private OtherUserTopicListItemType0Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topicView) {
    this.rootView = rootView;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserTopicListItemType0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherUserTopicListItemType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; a true attachToParent then calls addView on it, so
    // it must be non-null in that case.
    View root = inflater.inflate(R.layout.other_user_topic_list_item_type0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserTopicListItemType0Binding bind(@NonNull View rootView) {
    // Explicit null check, since with no lookups nothing else touches rootView before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the topic view itself, so both fields point to one LinearLayout, and a root of
    // another type throws ClassCastException here.
    LinearLayout topicView = (LinearLayout) rootView;

    return new OtherUserTopicListItemType0Binding((LinearLayout) rootView, topicView);
  }
}
