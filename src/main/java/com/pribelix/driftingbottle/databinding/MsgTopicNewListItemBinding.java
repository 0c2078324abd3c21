/*
 * Binds the views of the msg_topic_new_list_item layout, a row of text and image views under a
 * LinearLayout root, to final fields. inflate creates the row and passes it to bind. bind looks up
 * eight required children in a fixed order. It throws NullPointerException naming the first
 * missing ID, or else returns a binding whose root is the row's LinearLayout.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class MsgTopicNewListItemBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; bind casts the passed view, so the layout's root element has to
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView topicImage;

  private MsgTopicNewListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorText, @NonNull TextView dText, @NonNull TextView descText,
      @NonNull ImageView headImage, @NonNull LinearLayout linear, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull ImageView topicImage) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.dText = dText;
    this.descText = descText;
    this.headImage = headImage;
    this.linear = linear;
    this.nameText = nameText;
    this.timeText = timeText;
    this.topicImage = topicImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgTopicNewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent supplies layout parameters here, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgTopicNewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent for layout parameters, and
    // the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_topic_new_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgTopicNewListItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved so the failure path after the block can report it.
    int id;
    missingId: {
      id = R.id.authorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.dText;
      TextView dText = ViewBindings.findChildViewById(rootView, id);
      if (dText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.topicImage;
      ImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      // All eight children were found; the root cast can still throw ClassCastException if the
      // layout root is not a LinearLayout.
      return new MsgTopicNewListItemBinding((LinearLayout) rootView, authorText, dText, descText,
          headImage, linear, nameText, timeText, topicImage);
    }
    // Example: if only topicImage is absent, the first seven lookups pass, id ends as
    // R.id.topicImage, and the exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
