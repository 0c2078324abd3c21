/*
 * Holds typed references to the views of one left-hand chat message row: contentText, headImage,
 * nameText, timeText and a nested RelativeLayout. inflate builds the row from its layout and calls
 * bind. bind finds each of the five children by ID, in that order, and throws naming the first one
 * missing. The outer root is a LinearLayout, reached through getRoot().
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class ChatDetailListItemLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nameText;

  /**
   * A child found under the ID rootView, distinct from the outer LinearLayout returned by
   * getRoot(); the two fields hold different objects.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView timeText;

  private ChatDetailListItemLeftBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView contentText, @NonNull ImageView headImage, @NonNull TextView nameText,
      @NonNull RelativeLayout rootView, @NonNull TextView timeText) {
    this.rootView_ = rootView_;
    this.contentText = contentText;
    this.headImage = headImage;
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
  public static ChatDetailListItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. With false, parent only reaches the
   * inflater and the caller adds the returned root itself.
   */
  @NonNull
  public static ChatDetailListItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_detail_list_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException. A
   * missing child ends in the NullPointerException below.
   */
  @NonNull
  public static ChatDetailListItemLeftBinding bind(@NonNull View rootView) {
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

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Unlike the session-item and chat-detail bindings, this rootView is a real child lookup and
      // is null-checked like the others.
      id = R.id.rootView;
      RelativeLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ChatDetailListItemLeftBinding((LinearLayout) rootView, contentText, headImage,
          nameText, rootView1, timeText);
    }
    // id still holds the failed lookup's ID. If contentText and headImage exist but nameText does
    // not, the message ends in nameText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
