/*
 * Holds typed references to the views of one chat session row: countText, headImage, msgText,
 * nameText and timeText. The root is a RelativeLayout, exposed both through getRoot() and as the
 * public rootView field. inflate builds the row and calls bind. bind finds each child by ID in
 * that order and throws, naming the first one missing.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class ChatSessionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object as the public rootView, because bind passes the
   * root to the constructor for both.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView nameText;

  /**
   * Not looked up: bind casts the root into it, unlike the message-row bindings, where rootView is
   * a separate child.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView timeText;

  private ChatSessionItemBinding(@NonNull RelativeLayout rootView_, @NonNull TextView countText,
      @NonNull ImageView headImage, @NonNull TextView msgText, @NonNull TextView nameText,
      @NonNull RelativeLayout rootView, @NonNull TextView timeText) {
    this.rootView_ = rootView_;
    this.countText = countText;
    this.headImage = headImage;
    this.msgText = msgText;
    this.nameText = nameText;
    this.rootView = rootView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChatSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the row is then added to it with
   * addView. Otherwise parent only reaches the inflater.
   */
  @NonNull
  public static ChatSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast throws ClassCastException before any later
   * lookup runs.
   */
  @NonNull
  public static ChatSessionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.msgText;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast sits between the nameText and timeText lookups, so a root of the wrong type fails
      // here with ClassCastException, even if timeText is also missing.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new ChatSessionItemBinding((RelativeLayout) rootView, countText, headImage, msgText,
          nameText, rootView1, timeText);
    }
    // If msgText is missing, id equals R.id.msgText when the block exits, and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
