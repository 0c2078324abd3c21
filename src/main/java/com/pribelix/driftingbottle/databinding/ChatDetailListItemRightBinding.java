/*
 * Holds typed references to the views of one right-hand chat message row: contentText, headImage,
 * linear, nameText, rootView and timeText. The outer root is a LinearLayout, returned by
 * getRoot(). inflate builds the row and passes it to bind. bind looks up each child by ID in that
 * order and throws, naming the first one missing, so a built instance always has all six fields
 * set.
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

public final class ChatDetailListItemRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView nameText;

  /**
   * Found as a child with the ID rootView, so it is a different LinearLayout from the outer root
   * held in rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView timeText;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private ChatDetailListItemRightBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView contentText, @NonNull ImageView headImage, @NonNull LinearLayout linear,
      @NonNull TextView nameText, @NonNull LinearLayout rootView, @NonNull TextView timeText) {
    this.rootView_ = rootView_;
    this.contentText = contentText;
    this.headImage = headImage;
    this.linear = linear;
    this.nameText = nameText;
    this.rootView = rootView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChatDetailListItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the row is added to it with addView
   * after inflation.
   */
  @NonNull
  public static ChatDetailListItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_detail_list_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout or the final cast fails. Compared with the left-hand row, this
   * adds the linear lookup, and its nested rootView is a LinearLayout rather than a
   * RelativeLayout.
   */
  @NonNull
  public static ChatDetailListItemRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      // Looks for a child tagged rootView, not the root passed in, so a layout whose only rootView
      // ID sits on the root itself would fail here.
      id = R.id.rootView;
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null.
      return new ChatDetailListItemRightBinding((LinearLayout) rootView, contentText, headImage,
          linear, nameText, rootView1, timeText);
    }
    // Builds the message from the ID of the last lookup tried. If linear is absent, id equals
    // R.id.linear and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
