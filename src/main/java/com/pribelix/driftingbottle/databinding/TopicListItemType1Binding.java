/*
 * Binds topic_list_item_type1, a LinearLayout-rooted item with one ImageView and one LinearLayout
 * looked up by ID. inflate builds the layout and passes its root to bind. bind resolves the two
 * children, stops at the first missing one with a NullPointerException, and otherwise exposes the
 * root LinearLayout both through getRoot and as topicView.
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

public final class TopicListItemType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final LinearLayout picLinear0;

  /**
   * The same object as rootView; it is the layout root, not a looked-up child.
   */
  @NonNull
  public final LinearLayout topicView;

  private TopicListItemType1Binding(@NonNull LinearLayout rootView, @NonNull ImageView image0,
      @NonNull LinearLayout picLinear0, @NonNull LinearLayout topicView) {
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
  public static TopicListItemType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only uses parent for layout params; attaching is done by addView
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.topic_list_item_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemType1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run image0 and then picLinear0; breaking out leaves id at the first one that failed,
    // which the code after the block reports.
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

      // topicView is not searched for: it is the root itself, cast to LinearLayout, so a root of
      // another type throws ClassCastException.
      LinearLayout topicView = (LinearLayout) rootView;
      LinearLayout root = (LinearLayout) rootView;

      return new TopicListItemType1Binding(root, image0, picLinear0, topicView);
    }
    // getResourceName maps the failed ID to its resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
