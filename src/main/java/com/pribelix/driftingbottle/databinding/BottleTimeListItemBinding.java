/*
 * Collects the nine required child views of the bottle_time_list_item layout under one holder with
 * a LinearLayout root; they include an ImageView, a CountdownView and a TextViewMiddleBold.
 * inflate creates the layout unattached and passes it to bind, which finds each child by id in a
 * fixed order from contentImage to titleText. The holder is built only when every lookup succeeds.
 * The first null lookup ends the search and throws a NullPointerException carrying that view's
 * resource name.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

public final class BottleTimeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentText;

  /**
   * Typed as CountdownView rather than TextView, so code using it needs the CountdownView API.
   */
  @NonNull
  public final CountdownView countdownTimeText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView openAnonymousText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final LinearLayout rootLinear;

  @NonNull
  public final TextView timeEndText;

  /**
   * Typed as TextViewMiddleBold; a view of another class under this id would fail with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextViewMiddleBold titleText;

  private BottleTimeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contentImage, @NonNull TextView contentText,
      @NonNull CountdownView countdownTimeText, @NonNull TextView emailText,
      @NonNull TextView openAnonymousText, @NonNull TextView openText,
      @NonNull LinearLayout rootLinear, @NonNull TextView timeEndText,
      @NonNull TextViewMiddleBold titleText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentText = contentText;
    this.countdownTimeText = countdownTimeText;
    this.emailText = emailText;
    this.openAnonymousText = openAnonymousText;
    this.openText = openText;
    this.rootLinear = rootLinear;
    this.timeEndText = timeEndText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottleTimeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottleTimeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; when attachToParent is true it
    // is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bottle_time_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottleTimeListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the failed view; for example, with
    // the first six found but rootLinear absent, the message names rootLinear and timeEndText and
    // titleText are not looked up.
    missingId: {
      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.countdownTimeText;
      CountdownView countdownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.openAnonymousText;
      TextView openAnonymousText = ViewBindings.findChildViewById(rootView, id);
      if (openAnonymousText == null) {
        break missingId;
      }

      id = R.id.openText;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.rootLinear;
      LinearLayout rootLinear = ViewBindings.findChildViewById(rootView, id);
      if (rootLinear == null) {
        break missingId;
      }

      id = R.id.timeEndText;
      TextView timeEndText = ViewBindings.findChildViewById(rootView, id);
      if (timeEndText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextViewMiddleBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All nine children are non-null here; the root is cast to LinearLayout, which the layout's
      // top view must be.
      return new BottleTimeListItemBinding((LinearLayout) rootView, contentImage, contentText,
          countdownTimeText, emailText, openAnonymousText, openText, rootLinear, timeEndText,
          titleText);
    }
    // Converts the failing id to its resource name to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
