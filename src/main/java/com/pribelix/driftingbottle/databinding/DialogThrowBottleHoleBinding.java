/*
 * Gives typed access to the dialog_throw_bottle_hole layout, holding eight child views plus the
 * LinearLayout root. Control runs from either inflate method to bind, which resolves the children
 * by id in a fixed order and passes them to the private constructor, so every public field is set
 * once and is never null afterwards. Callers read the views through the fields and show the tree
 * through getRoot.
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

public final class DialogThrowBottleHoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are public and final: each refers to a view inside the tree returned by getRoot, fixed
   * for the life of this binding.
   */
  @NonNull
  public final LinearLayout endTimeLinear;

  @NonNull
  public final TextView localNoText;

  @NonNull
  public final TextView localSandText;

  @NonNull
  public final TextView localTopicText;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final EditText replyEdit;

  @NonNull
  public final LinearLayout rootLinear;

  private DialogThrowBottleHoleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endTimeLinear, @NonNull TextView localNoText,
      @NonNull TextView localSandText, @NonNull TextView localTopicText, @NonNull TextView noText,
      @NonNull TextView okText, @NonNull EditText replyEdit, @NonNull LinearLayout rootLinear) {
    this.rootView = rootView;
    this.endTimeLinear = endTimeLinear;
    this.localNoText = localNoText;
    this.localSandText = localSandText;
    this.localTopicText = localTopicText;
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
  public static DialogThrowBottleHoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThrowBottleHoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout root; with
    // attachToParent true the root is then added by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_throw_bottle_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThrowBottleHoleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order of the constructor's parameters and stop at the first failure, so
    // only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.endTimeLinear;
      LinearLayout endTimeLinear = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLinear == null) {
        break missingId;
      }

      id = R.id.localNoText;
      TextView localNoText = ViewBindings.findChildViewById(rootView, id);
      if (localNoText == null) {
        break missingId;
      }

      id = R.id.localSandText;
      TextView localSandText = ViewBindings.findChildViewById(rootView, id);
      if (localSandText == null) {
        break missingId;
      }

      id = R.id.localTopicText;
      TextView localTopicText = ViewBindings.findChildViewById(rootView, id);
      if (localTopicText == null) {
        break missingId;
      }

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

      return new DialogThrowBottleHoleBinding((LinearLayout) rootView, endTimeLinear, localNoText,
          localSandText, localTopicText, noText, okText, replyEdit, rootLinear);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
