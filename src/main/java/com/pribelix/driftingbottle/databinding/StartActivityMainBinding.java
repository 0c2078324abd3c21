/*
 * Holds typed references to the views of the start_activity_main layout under a RelativeLayout
 * root. A caller either inflates through one of the inflate overloads or passes an existing root
 * to bind. bind locates all six required children and builds the binding only after every one is
 * found, so no field is ever null. The binding keeps no state beyond these final references.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class StartActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final TextView tabChatNureadText;

  @NonNull
  public final LinearLayout tabLinear;

  @NonNull
  public final TextView tabMsgNureadText;

  private StartActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatImage,
      @NonNull FrameLayout contentLayout, @NonNull ImageView msgImage,
      @NonNull TextView tabChatNureadText, @NonNull LinearLayout tabLinear,
      @NonNull TextView tabMsgNureadText) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.contentLayout = contentLayout;
    this.msgImage = msgImage;
    this.tabChatNureadText = tabChatNureadText;
    this.tabLinear = tabLinear;
    this.tabMsgNureadText = tabMsgNureadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; with true it would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.start_activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and the first one to return null breaks out with id naming
    // it. For example, if chatImage and contentLayout exist but msgImage does not, id is
    // R.id.msgImage.
    missingId: {
      id = R.id.chatImage;
      // findChildViewById searches only the root's descendants and returns the first match in
      // child order, so a duplicated id binds the earliest view.
      ImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.msgImage;
      ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.tabChatNureadText;
      TextView tabChatNureadText = ViewBindings.findChildViewById(rootView, id);
      if (tabChatNureadText == null) {
        break missingId;
      }

      id = R.id.tabLinear;
      LinearLayout tabLinear = ViewBindings.findChildViewById(rootView, id);
      if (tabLinear == null) {
        break missingId;
      }

      id = R.id.tabMsgNureadText;
      TextView tabMsgNureadText = ViewBindings.findChildViewById(rootView, id);
      if (tabMsgNureadText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new StartActivityMainBinding((RelativeLayout) rootView, chatImage, contentLayout,
          msgImage, tabChatNureadText, tabLinear, tabMsgNureadText);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
