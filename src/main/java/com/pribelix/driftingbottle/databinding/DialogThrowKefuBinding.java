/*
 * Binds the dialog_throw_kefu layout to typed fields for two text views, a reply EditText and an
 * inner LinearLayout. A caller inflates through either inflate method, which always ends in bind;
 * bind looks up each child by id and throws before construction if any is absent, so every field
 * of a returned binding refers to a view inside the tree returned by getRoot.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class DialogThrowKefuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final EditText replyEdit;

  @NonNull
  public final LinearLayout rootLinear;

  /**
   * Private, so bind is the only way to build an instance and the lookup checks cannot be skipped.
   */
  private DialogThrowKefuBinding(@NonNull LinearLayout rootView, @NonNull TextView noText,
      @NonNull TextView okText, @NonNull EditText replyEdit, @NonNull LinearLayout rootLinear) {
    this.rootView = rootView;
    this.noText = noText;
    this.okText = okText;
    this.replyEdit = replyEdit;
    this.rootLinear = rootLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThrowKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThrowKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root equal to the inflated layout root; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_throw_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThrowKefuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.noText;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.replyEdit;
      EditText replyEdit = ViewBindings.findChildViewById(rootView, id);
      if (replyEdit == null) {
        break missingId;
      }

      id = R.id.rootLinear;
      LinearLayout rootLinear = ViewBindings.findChildViewById(rootView, id);
      if (rootLinear == null) {
        break missingId;
      }

      return new DialogThrowKefuBinding((LinearLayout) rootView, noText, okText, replyEdit,
          rootLinear);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // such as the resource name of R.id.replyEdit when only replyEdit is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
