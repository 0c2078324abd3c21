/*
 * Binds the dialog_bottle_time_detail layout: a LinearLayout root holding a close container, a
 * scroll view, a content text, an inner linear layout and a title drawn with TextViewMiddleBold.
 * inflate creates the tree, adds it to the parent only on request, and passes it to bind. bind
 * resolves each of the five children by id and throws NullPointerException naming the first one
 * that is absent.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

public final class DialogBottleTimeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closeLinear;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout rootLinear;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextViewMiddleBold titleText;

  private DialogBottleTimeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closeLinear, @NonNull TextView contentText,
      @NonNull LinearLayout rootLinear, @NonNull ScrollView scrollView,
      @NonNull TextViewMiddleBold titleText) {
    this.rootView = rootView;
    this.closeLinear = closeLinear;
    this.contentText = contentText;
    this.rootLinear = rootLinear;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottleTimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottleTimeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, because attachToRoot is false. When attachToParent is
    // true, parent must be non-null so it can accept the addView call.
    View root = inflater.inflate(R.layout.dialog_bottle_time_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottleTimeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.closeLinear;
      LinearLayout closeLinear = ViewBindings.findChildViewById(rootView, id);
      if (closeLinear == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.rootLinear;
      LinearLayout rootLinear = ViewBindings.findChildViewById(rootView, id);
      if (rootLinear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      // The title must be a TextViewMiddleBold. A plain TextView with this id would fail the
      // assignment with ClassCastException, not with the missing-view error.
      TextViewMiddleBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException, and only after all five children have been found.
      return new DialogBottleTimeDetailBinding((LinearLayout) rootView, closeLinear, contentText,
          rootLinear, scrollView, titleText);
    }
    // On any failed lookup, id still holds that view's id, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
