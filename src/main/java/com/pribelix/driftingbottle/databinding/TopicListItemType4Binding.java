/*
 * Binds topic_list_item_type4, a LinearLayout-rooted item with four ImageViews and two
 * LinearLayouts looked up by ID. inflate builds the tree and passes its root to bind, which can
 * also be called on an existing view. bind runs six lookups in a fixed order (image0 to image3,
 * then picLinear0 and picLinear1) and stops at the first miss with a NullPointerException naming
 * that ID. On success, the root LinearLayout doubles as topicView, so the binding is ready to use
 * with all fields non-null.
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

public final class TopicListItemType4Binding implements ViewBinding {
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
  public final LinearLayout picLinear0;

  @NonNull
  public final LinearLayout picLinear1;

  /**
   * Assigned the root LinearLayout in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout topicView;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private TopicListItemType4Binding(@NonNull LinearLayout rootView, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull LinearLayout picLinear0, @NonNull LinearLayout picLinear1,
      @NonNull LinearLayout topicView) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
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
  public static TopicListItemType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach. parent, if given, only supplies layout params,
    // and a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.topic_list_item_type4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemType4Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block with six guarded lookups. The first null breaks out with id still set to that
    // view's ID: if image3 and picLinear1 are both missing, the block exits at image3, and
    // picLinear0 and picLinear1 are never looked up.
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

      // topicView needs no lookup because it is the root itself; both casts throw
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout topicView = (LinearLayout) rootView;
      LinearLayout root = (LinearLayout) rootView;

      return new TopicListItemType4Binding(root, image0, image1, image2, image3, picLinear0,
          picLinear1, topicView);
    }
    // Reached only after a break; getResourceName turns the held ID into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
