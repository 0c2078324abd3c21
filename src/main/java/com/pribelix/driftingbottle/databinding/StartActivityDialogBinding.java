/*
 * Binds the start_activity_dialog layout, whose root is a LinearLayout holding two text views and
 * a WebView, to final fields. The inflate overloads inflate the layout and delegate to bind. bind
 * returns a binding only when all three children are found, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class StartActivityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView userPowerPolicySubmit;

  @NonNull
  public final WebView webView;

  private StartActivityDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView userPowerPolicySubmit, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.userPowerPolicySubmit = userPowerPolicySubmit;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot stays false so the layout's own root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.start_activity_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartActivityDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out here with id still set to that view's id. The lookups run
    // cancelText, then userPowerPolicySubmit, then webView, so if only webView is absent, id is
    // R.id.webView.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.userPowerPolicySubmit;
      TextView userPowerPolicySubmit = ViewBindings.findChildViewById(rootView, id);
      if (userPowerPolicySubmit == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new StartActivityDialogBinding((LinearLayout) rootView, cancelText, userPowerPolicySubmit,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
