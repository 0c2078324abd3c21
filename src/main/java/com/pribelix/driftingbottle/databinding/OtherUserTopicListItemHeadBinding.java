/*
 * Binds the other_user_topic_list_item_head layout, which has no bound children, so the binding
 * holds only a root view. Its inflate adds the layout's content straight into a required parent
 * and then uses that parent as the root.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribelix.driftingbottle.R;

public final class OtherUserTopicListItemHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OtherUserTopicListItemHeadBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserTopicListItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because the parent itself becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the content ends up
    // inside parent.
    inflater.inflate(R.layout.other_user_topic_list_item_head, parent);
    return bind(parent);
  }

  @NonNull
  public static OtherUserTopicListItemHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted; nothing is looked up, so no missing-ID failure exists here.
    return new OtherUserTopicListItemHeadBinding(rootView);
  }
}
