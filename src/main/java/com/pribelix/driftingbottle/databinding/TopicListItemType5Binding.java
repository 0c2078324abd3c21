/*
 * Binds topic_list_item_type5, the largest of the LinearLayout-rooted item layouts here, with six
 * ImageViews and two LinearLayouts looked up by ID. The inflate overloads inflate the layout and
 * hand its root to bind, and bind can also be applied to an existing tree. bind performs eight
 * lookups in a fixed order, image0 to image5 and then picLinear0 and picLinear1, and aborts at the
 * first miss with a NullPointerException naming that ID. When all are found, it builds the binding
 * with the root LinearLayout reused as topicView, so every public field is non-null.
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

public final class TopicListItemType5Binding implements ViewBinding {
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
   * Holds the root LinearLayout, assigned in bind, rather than a child found by ID; it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout topicView;

  /**
   * Private so that only bind, after all eight lookups succeed, can create an instance.
   */
  private TopicListItemType5Binding(@NonNull LinearLayout rootView, @NonNull ImageView image0,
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
  public static TopicListItemType5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; attaching
    // happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.topic_list_item_type5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemType5Binding bind(@NonNull View rootView) {
    int id;
    // Eight guarded lookups share one exit. For example, if image4 is missing, the block breaks
    // with id holding image4, and the lookups for image5, picLinear0 and picLinear1 never run.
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

      // topicView is the root itself, cast to LinearLayout like the root field, so a root of any
      // other type throws ClassCastException.
      LinearLayout topicView = (LinearLayout) rootView;
      LinearLayout root = (LinearLayout) rootView;

      return new TopicListItemType5Binding(root, image0, image1, image2, image3, image4, image5,
          picLinear0, picLinear1, topicView);
    }
    // Only the first missing ID is reported, because id is frozen at the break; any other missing
    // views show up only in later calls once that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
