/*
 * Gives typed access to the views of the web_common layout: a RelativeLayout root and seven views
 * found under it, among them a WebView and a TextViewMiddleBold. The inflate overloads build the
 * tree and pass its root to bind, which looks up each view by id in a fixed order and hands them
 * to the private constructor. The first missing view ends the search and is reported by resource
 * name in a NullPointerException.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

public final class WebCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barBack;

  @NonNull
  public final LinearLayout barBack2;

  @NonNull
  public final ImageView barBackImg;

  @NonNull
  public final RelativeLayout barRel;

  @NonNull
  public final LinearLayout barRight;

  @NonNull
  public final TextViewMiddleBold barTitle;

  @NonNull
  public final WebView webview;

  private WebCommonBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout barBack,
      @NonNull LinearLayout barBack2, @NonNull ImageView barBackImg,
      @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight,
      @NonNull TextViewMiddleBold barTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.barBack2 = barBack2;
    this.barBackImg = barBackImg;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barTitle = barTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and the call returns the
    // new root rather than the parent; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.web_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. For example, if barRel is missing, the break leaves id at
    // R.id.barRel, and barRight, barTitle and webview are never searched.
    missingId: {
      id = R.id.barBack;
      LinearLayout barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.barBack2;
      LinearLayout barBack2 = ViewBindings.findChildViewById(rootView, id);
      if (barBack2 == null) {
        break missingId;
      }

      // Field barBackImg is filled from id bar_back_img, so a failure here names bar_back_img in
      // the message, not the field name.
      id = R.id.bar_back_img;
      ImageView barBackImg = ViewBindings.findChildViewById(rootView, id);
      if (barBackImg == null) {
        break missingId;
      }

      id = R.id.barRel;
      RelativeLayout barRel = ViewBindings.findChildViewById(rootView, id);
      if (barRel == null) {
        break missingId;
      }

      id = R.id.barRight;
      LinearLayout barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextViewMiddleBold barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Unlike the seven children, the root is cast rather than searched, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new WebCommonBinding((RelativeLayout) rootView, barBack, barBack2, barBackImg, barRel,
          barRight, barTitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
