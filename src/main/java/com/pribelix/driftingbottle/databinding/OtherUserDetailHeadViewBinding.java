/*
 * Binds the other_user_detail_head_view layout, a RelativeLayout holding images, text views, a
 * container and a Space, to final fields. inflate builds the tree and delegates to bind. bind
 * resolves seven children in a fixed order and either returns the filled binding or throws
 * NullPointerException naming the first missing ID. Nothing here sets any view content; callers
 * fill the exposed views.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class OtherUserDetailHeadViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it must be a RelativeLayout or the cast in bind fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout headLinear;

  @NonNull
  public final TextView nameText;

  /**
   * A Space is bound like any other child, so a layout without it makes bind throw even though it
   * draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView sxText;

  private OtherUserDetailHeadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attentionText, @NonNull ImageView bgImage, @NonNull ImageView headImage,
      @NonNull LinearLayout headLinear, @NonNull TextView nameText, @NonNull Space space,
      @NonNull TextView sxText) {
    this.rootView = rootView;
    this.attentionText = attentionText;
    this.bgImage = bgImage;
    this.headImage = headImage;
    this.headLinear = headLinear;
    this.nameText = nameText;
    this.space = space;
    this.sxText = sxText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserDetailHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static OtherUserDetailHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.other_user_detail_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserDetailHeadViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block, skipping construction, with id still
    // set to the ID that failed.
    missingId: {
      id = R.id.attentionText;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headLinear;
      LinearLayout headLinear = ViewBindings.findChildViewById(rootView, id);
      if (headLinear == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sxText;
      TextView sxText = ViewBindings.findChildViewById(rootView, id);
      if (sxText == null) {
        break missingId;
      }

      // Only reached with all seven views non-null.
      return new OtherUserDetailHeadViewBinding((RelativeLayout) rootView, attentionText, bgImage,
          headImage, headLinear, nameText, space, sxText);
    }
    // For example, if the layout lacks the sxText view, the six earlier lookups succeed, id is
    // R.id.sxText, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
