/*
 * Binds the topic_detail layout to typed view fields. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up fourteen required children by ID and calls the
 * constructor only after every lookup succeeds, so a binding always holds a complete set of views.
 * The root must be a RelativeLayout, and getRoot and the public rootView field both end up
 * referring to that same root object.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class TopicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final LinearLayout barBack;

  @NonNull
  public final ImageView barImage;

  @NonNull
  public final TextView barTitle2;

  @NonNull
  public final RelativeLayout barView;

  @NonNull
  public final ScrollView conLinear;

  @NonNull
  public final RelativeLayout editEvaRel;

  @NonNull
  public final EditText evaEdit;

  @NonNull
  public final TextView evaSubmitText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tempLinear;

  @NonNull
  public final ImageView zanImage;

  @NonNull
  public final ImageView zanNoImage;

  @NonNull
  public final RelativeLayout zanTopicRel;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here.
   */
  private TopicDetailBinding(@NonNull RelativeLayout rootView_, @NonNull TextView attentionText,
      @NonNull LinearLayout barBack, @NonNull ImageView barImage, @NonNull TextView barTitle2,
      @NonNull RelativeLayout barView, @NonNull ScrollView conLinear,
      @NonNull RelativeLayout editEvaRel, @NonNull EditText evaEdit,
      @NonNull TextView evaSubmitText, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootView, @NonNull LinearLayout tempLinear,
      @NonNull ImageView zanImage, @NonNull ImageView zanNoImage,
      @NonNull RelativeLayout zanTopicRel) {
    this.rootView_ = rootView_;
    this.attentionText = attentionText;
    this.barBack = barBack;
    this.barImage = barImage;
    this.barTitle2 = barTitle2;
    this.barView = barView;
    this.conLinear = conLinear;
    this.editEvaRel = editEvaRel;
    this.evaEdit = evaEdit;
    this.evaSubmitText = evaSubmitText;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.tempLinear = tempLinear;
    this.zanImage = zanImage;
    this.zanNoImage = zanNoImage;
    this.zanTopicRel = zanTopicRel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the parent only supplies layout params; with true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.topic_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // view's ID; because the order is fixed, if both barBack and zanImage are absent, barBack is
    // the one reported.
    missingId: {
      id = R.id.attentionText;
      // findChildViewById searches beneath the root rather than the root itself, and the generic
      // result is cast on assignment, so a view with this ID of another type throws
      // ClassCastException.
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.barBack;
      LinearLayout barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.barImage;
      ImageView barImage = ViewBindings.findChildViewById(rootView, id);
      if (barImage == null) {
        break missingId;
      }

      id = R.id.barTitle2;
      TextView barTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (barTitle2 == null) {
        break missingId;
      }

      id = R.id.barView;
      RelativeLayout barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.conLinear;
      ScrollView conLinear = ViewBindings.findChildViewById(rootView, id);
      if (conLinear == null) {
        break missingId;
      }

      id = R.id.editEvaRel;
      RelativeLayout editEvaRel = ViewBindings.findChildViewById(rootView, id);
      if (editEvaRel == null) {
        break missingId;
      }

      id = R.id.evaEdit;
      EditText evaEdit = ViewBindings.findChildViewById(rootView, id);
      if (evaEdit == null) {
        break missingId;
      }

      id = R.id.evaSubmitText;
      TextView evaSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (evaSubmitText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here even after the first ten lookups have passed.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = R.id.tempLinear;
      LinearLayout tempLinear = ViewBindings.findChildViewById(rootView, id);
      if (tempLinear == null) {
        break missingId;
      }

      id = R.id.zanImage;
      ImageView zanImage = ViewBindings.findChildViewById(rootView, id);
      if (zanImage == null) {
        break missingId;
      }

      id = R.id.zanNoImage;
      ImageView zanNoImage = ViewBindings.findChildViewById(rootView, id);
      if (zanNoImage == null) {
        break missingId;
      }

      id = R.id.zanTopicRel;
      RelativeLayout zanTopicRel = ViewBindings.findChildViewById(rootView, id);
      if (zanTopicRel == null) {
        break missingId;
      }

      // The root is cast again for rootView_ while rootView2 fills rootView, so both fields hold
      // the same object.
      return new TopicDetailBinding((RelativeLayout) rootView, attentionText, barBack, barImage,
          barTitle2, barView, conLinear, editEvaRel, evaEdit, evaSubmitText, progressBar, rootView2,
          tempLinear, zanImage, zanNoImage, zanTopicRel);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
