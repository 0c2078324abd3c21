/*
 * Wraps the topic_list_item_type0 layout, whose LinearLayout root is also the only bound view. The
 * inflate overloads inflate the layout and pass its root to bind, which does no child lookups and
 * so cannot fail on a missing ID.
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

public final class TopicListItemType0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout topicView;

  private TopicListItemType0Binding(@NonNull LinearLayout rootView,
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
  public static TopicListItemType0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only supplies layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.topic_list_item_type0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemType0Binding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation done.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException if the root is not a LinearLayout.
    LinearLayout topicView = (LinearLayout) rootView;
    LinearLayout root = (LinearLayout) rootView;

    return new TopicListItemType0Binding(root, topicView);
  }
}
