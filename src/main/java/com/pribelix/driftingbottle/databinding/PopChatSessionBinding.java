/*
 * Gives typed access to the views in the pop_chat_session layout: two TextViews and a LinearLayout
 * found under a LinearLayout root. inflate builds the view tree and hands its root to bind. bind
 * looks each child up by ID in turn and passes the results to the private constructor. The first
 * missing child ends binding with a NullPointerException naming its resource.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class PopChatSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final LinearLayout moveLinear;

  @NonNull
  public final TextView topText;

  /**
   * deleteText and topText are both TextViews, so swapping them in bind's call would compile but
   * bind each field to the other view.
   */
  private PopChatSessionBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteText,
      @NonNull LinearLayout moveLinear, @NonNull TextView topText) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.moveLinear = moveLinear;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the addView below is the only place attaching happens. Passing
    // attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_chat_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChatSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.moveLinear;
      LinearLayout moveLinear = ViewBindings.findChildViewById(rootView, id);
      if (moveLinear == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The root is cast only here, after the three lookups. A non-LinearLayout root throws
      // ClassCastException here rather than the missing-view error.
      return new PopChatSessionBinding((LinearLayout) rootView, deleteText, moveLinear, topText);
    }
    // Reached only by a break, so id names the first child, in the order deleteText, moveLinear,
    // topText, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
