/*
 * Binds the topic_detail_eva_item_first layout to fifteen typed child views under a LinearLayout
 * root. inflate turns the layout into a view tree without letting the inflater attach it, adds it
 * to the parent on request and then calls bind. bind looks up each child by ID in a fixed order
 * and builds the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing ID. The FlexboxLayout and the nested containers
 * are found the same way as the plain widgets.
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

public final class TopicDetailEvaItemFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout openSecondLinear;

  @NonNull
  public final TextView openSecondText;

  @NonNull
  public final LinearLayout secondReplyLinear;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView zanImage;

  /**
   * Typed as RelativeLayout; the generic lookup in bind casts on assignment, so the view with this
   * ID must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout zanLinear;

  @NonNull
  public final ImageView zanNoImage;

  @NonNull
  public final TextView zanText;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private TopicDetailEvaItemFirstBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authorLinear, @NonNull TextView authorText,
      @NonNull TextView contentText, @NonNull RelativeLayout firstRel,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView headImage,
      @NonNull TextView nameText, @NonNull LinearLayout openSecondLinear,
      @NonNull TextView openSecondText, @NonNull LinearLayout secondReplyLinear,
      @NonNull TextView timeText, @NonNull ImageView zanImage, @NonNull RelativeLayout zanLinear,
      @NonNull ImageView zanNoImage, @NonNull TextView zanText) {
    this.rootView = rootView;
    this.authorLinear = authorLinear;
    this.authorText = authorText;
    this.contentText = contentText;
    this.firstRel = firstRel;
    this.flexboxLayout = flexboxLayout;
    this.headImage = headImage;
    this.nameText = nameText;
    this.openSecondLinear = openSecondLinear;
    this.openSecondText = openSecondText;
    this.secondReplyLinear = secondReplyLinear;
    this.timeText = timeText;
    this.zanImage = zanImage;
    this.zanLinear = zanLinear;
    this.zanNoImage = zanNoImage;
    this.zanText = zanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailEvaItemFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailEvaItemFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the item's own root; attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.topic_detail_eva_item_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailEvaItemFirstBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves the ID of the first view not found;
    // for example, if authorText and zanText are both absent, authorText is reported.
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

      id = R.id.firstRel;
      RelativeLayout firstRel = ViewBindings.findChildViewById(rootView, id);
      if (firstRel == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      // FlexboxLayout comes from the Flexbox library; like every lookup here, a view with this ID
      // of another type causes ClassCastException on assignment.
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

      id = R.id.openSecondLinear;
      LinearLayout openSecondLinear = ViewBindings.findChildViewById(rootView, id);
      if (openSecondLinear == null) {
        break missingId;
      }

      id = R.id.openSecondText;
      TextView openSecondText = ViewBindings.findChildViewById(rootView, id);
      if (openSecondText == null) {
        break missingId;
      }

      id = R.id.secondReplyLinear;
      // Found among the root's descendants like the others, so it may sit at any depth below the
      // root.
      LinearLayout secondReplyLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondReplyLinear == null) {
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

      // The root is cast to LinearLayout only after all fifteen children are found, so a root of
      // another type throws ClassCastException only when nothing is missing.
      return new TopicDetailEvaItemFirstBinding((LinearLayout) rootView, authorLinear, authorText,
          contentText, firstRel, flexboxLayout, headImage, nameText, openSecondLinear,
          openSecondText, secondReplyLinear, timeText, zanImage, zanLinear, zanNoImage, zanText);
    }
    // getResourceName converts the saved numeric ID into its package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
