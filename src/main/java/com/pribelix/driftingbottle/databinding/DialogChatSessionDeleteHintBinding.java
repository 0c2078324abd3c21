/*
 * Binds the dialog_chat_session_delete_hint layout, a LinearLayout root with two
 * TextViewMiddleBold actions. inflate creates the tree, optionally attaches it, and calls bind,
 * which finds noText and then okText and throws, naming the first missing one.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

public final class DialogChatSessionDeleteHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both action fields are typed TextViewMiddleBold, so the layout's views with these ids must be
   * that class for the lookups to assign without ClassCastException.
   */
  @NonNull
  public final TextViewMiddleBold noText;

  @NonNull
  public final TextViewMiddleBold okText;

  private DialogChatSessionDeleteHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMiddleBold noText, @NonNull TextViewMiddleBold okText) {
    this.rootView = rootView;
    this.noText = noText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSessionDeleteHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSessionDeleteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because attachToRoot is false. The root is
    // added to it only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_chat_session_delete_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSessionDeleteHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is updated before each search, so it always names the view whose lookup ended the block.
    missingId: {
      id = R.id.noText;
      TextViewMiddleBold noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.okText;
      TextViewMiddleBold okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it runs only after both children are found.
      return new DialogChatSessionDeleteHintBinding((LinearLayout) rootView, noText, okText);
    }
    // The numeric id becomes its package:type/entry name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
