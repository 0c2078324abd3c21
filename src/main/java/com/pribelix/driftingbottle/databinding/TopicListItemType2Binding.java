/*
 * Binds topic_list_item_type2, a LinearLayout-rooted item with two ImageViews and one LinearLayout
 * looked up by ID. The inflate overloads inflate the layout and hand its root to bind. bind checks
 * the three children in order, image0, image1, then picLinear0, and reuses the root itself as
 * topicView. Any missing child ends binding with a NullPointerException naming it, so a returned
 * binding always has every field set.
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

public final class TopicListItemType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final LinearLayout picLinear0;

  /**
   * Not a separate child: bind assigns the root LinearLayout here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout topicView;

  private TopicListItemType2Binding(@NonNull LinearLayout rootView, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull LinearLayout picLinear0,
      @NonNull LinearLayout topicView) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.picLinear0 = picLinear0;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListItemType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here (false), so parent only contributes layout params;
    // attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.topic_list_item_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemType2Binding bind(@NonNull View rootView) {
    int id;
    // Exits early on the first null lookup. If image1 and picLinear0 are both missing, id holds
    // image1 when the block exits, so only image1 is named and picLinear0 is never looked up.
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

      id = R.id.picLinear0;
      LinearLayout picLinear0 = ViewBindings.findChildViewById(rootView, id);
      if (picLinear0 == null) {
        break missingId;
      }

      // Both locals are the same root cast to LinearLayout; a differently typed root throws
      // ClassCastException here.
      LinearLayout topicView = (LinearLayout) rootView;
      LinearLayout root = (LinearLayout) rootView;

      return new TopicListItemType2Binding(root, image0, image1, picLinear0, topicView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
