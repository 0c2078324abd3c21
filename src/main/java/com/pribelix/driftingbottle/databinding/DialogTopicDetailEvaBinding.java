/*
 * Binds the dialog_topic_detail_eva layout, exposing only its copyText and reportText views under
 * a LinearLayout root. inflate builds the tree and passes it to bind, which requires both ids to
 * be present before the private constructor stores them.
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

public final class DialogTopicDetailEvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView reportText;

  private DialogTopicDetailEvaBinding(@NonNull LinearLayout rootView, @NonNull TextView copyText,
      @NonNull TextView reportText) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicDetailEvaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicDetailEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so root is the layout itself; addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_topic_detail_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicDetailEvaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // copyText is looked up first, so if both views are absent only copyText is named in the
    // exception.
    missingId: {
      id = R.id.copyText;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.reportText;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout root is a LinearLayout.
      return new DialogTopicDetailEvaBinding((LinearLayout) rootView, copyText, reportText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
