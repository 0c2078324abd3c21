/*
 * Binds the topic_detail_eva_item_second layout, rooted in a RelativeLayout, to twelve typed
 * views. inflate builds the tree and passes it to bind, which looks up eleven children by ID in a
 * fixed order and throws an exception naming the first one missing. firstRel is the exception:
 * bind fills it with the root itself, so firstRel and getRoot refer to the same view.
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

import com.google.android.flexbox.FlexboxLayout;
import com.pribelix.driftingbottle.R;

public final class TopicDetailEvaItemSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout authorLinear;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RelativeLayout firstRel;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView zanImage;

  @NonNull
  public final RelativeLayout zanLinear;

  @NonNull
  public final ImageView zanNoImage;

  @NonNull
  public final TextView zanText;

  /**
   * Private; bind is the only caller and supplies the root for both rootView and firstRel.
   */
  private TopicDetailEvaItemSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout authorLinear, @NonNull TextView authorText,
      @NonNull TextView contentText, @NonNull RelativeLayout firstRel,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView headImage,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull ImageView zanImage,
      @NonNull RelativeLayout zanLinear, @NonNull ImageView zanNoImage, @NonNull TextView zanText) {
    this.rootView = rootView;
    this.authorLinear = authorLinear;
    this.authorText = authorText;
    this.contentText = contentText;
    this.firstRel = firstRel;
    this.flexboxLayout = flexboxLayout;
    this.headImage = headImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.zanImage = zanImage;
    this.zanLinear = zanLinear;
    this.zanNoImage = zanNoImage;
    this.zanText = zanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailEvaItemSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailEvaItemSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item's root and not the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.topic_detail_eva_item_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailEvaItemSecondBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup means a break carries the first missing view's ID; if both
    // nameText and zanText are absent, nameText is reported.
    missingId: {
      id = R.id.authorLinear;
      LinearLayout authorLinear = ViewBindings.findChildViewById(rootView, id);
      if (authorLinear == null) {
        break missingId;
      }

      id = R.id.authorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root that is not a RelativeLayout throws
      // ClassCastException before flexboxLayout is searched.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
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

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.zanImage;
      ImageView zanImage = ViewBindings.findChildViewById(rootView, id);
      if (zanImage == null) {
        break missingId;
      }

      id = R.id.zanLinear;
      // The generic lookup casts on assignment, so the view with this ID must be a RelativeLayout
      // or bind throws ClassCastException.
      RelativeLayout zanLinear = ViewBindings.findChildViewById(rootView, id);
      if (zanLinear == null) {
        break missingId;
      }

      id = R.id.zanNoImage;
      ImageView zanNoImage = ViewBindings.findChildViewById(rootView, id);
      if (zanNoImage == null) {
        break missingId;
      }

      id = R.id.zanText;
      TextView zanText = ViewBindings.findChildViewById(rootView, id);
      if (zanText == null) {
        break missingId;
      }

      // rootView2 is passed twice, as the root and as firstRel.
      return new TopicDetailEvaItemSecondBinding(rootView2, authorLinear, authorText, contentText,
          rootView2, flexboxLayout, headImage, nameText, timeText, zanImage, zanLinear, zanNoImage,
          zanText);
    }
    // Reached only after a break; the resource name makes the NullPointerException message
    // identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
