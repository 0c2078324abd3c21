/*
 * Binds the dialog_other_user_detail layout: a LinearLayout root with copy and report text views.
 * inflate builds the views and optionally attaches them, then bind looks up both ids in order.
 * bind throws NullPointerException naming the first one missing, or returns a binding whose public
 * fields hold both views.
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

public final class DialogOtherUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView reportText;

  private DialogOtherUserDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView copyText,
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
  public static DialogOtherUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params. attachToParent true
    // then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_other_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherUserDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // copyText is searched before reportText, so when both are absent the message names copyText.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new DialogOtherUserDetailBinding((LinearLayout) rootView, copyText, reportText);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
