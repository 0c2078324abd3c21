/*
 * Gives typed access to the dialog_throw_bottle_time layout: two ZySwitchView instances, two
 * EditText fields, three TextViews and four LinearLayout rows under a LinearLayout root. inflate
 * creates the tree and always routes it through bind, which finds each of the eleven children by
 * id before the private constructor runs, so a binding is never built with a field left unset. The
 * class sets no text, state or listeners itself; it only stores the references.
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
import com.zy.view.ZySwitchView;

public final class DialogThrowBottleTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout anonymousLinear;

  /**
   * Declared as ZySwitchView, so a view of another class under this id would fail with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ZySwitchView anonymousSwitch;

  @NonNull
  public final LinearLayout endTimeLinear;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final ZySwitchView openSwitch;

  @NonNull
  public final EditText replyEdit;

  @NonNull
  public final LinearLayout rootLinear;

  @NonNull
  public final LinearLayout selectTimeLinear;

  @NonNull
  public final EditText titleEdit;

  private DialogThrowBottleTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout anonymousLinear, @NonNull ZySwitchView anonymousSwitch,
      @NonNull LinearLayout endTimeLinear, @NonNull TextView endTimeText, @NonNull TextView noText,
      @NonNull TextView okText, @NonNull ZySwitchView openSwitch, @NonNull EditText replyEdit,
      @NonNull LinearLayout rootLinear, @NonNull LinearLayout selectTimeLinear,
      @NonNull EditText titleEdit) {
    this.rootView = rootView;
    this.anonymousLinear = anonymousLinear;
    this.anonymousSwitch = anonymousSwitch;
    this.endTimeLinear = endTimeLinear;
    this.endTimeText = endTimeText;
    this.noText = noText;
    this.okText = okText;
    this.openSwitch = openSwitch;
    this.replyEdit = replyEdit;
    this.rootLinear = rootLinear;
    this.selectTimeLinear = selectTimeLinear;
    this.titleEdit = titleEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThrowBottleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThrowBottleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root; when attachToParent is true it is
    // added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_throw_bottle_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThrowBottleTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The search order matches the constructor's parameters; id is overwritten before each lookup
    // so that, for example, a missing titleEdit after ten successful finds leaves id at
    // R.id.titleEdit for the message below.
    missingId: {
      id = R.id.anonymousLinear;
      LinearLayout anonymousLinear = ViewBindings.findChildViewById(rootView, id);
      if (anonymousLinear == null) {
        break missingId;
      }

      id = R.id.anonymousSwitch;
      ZySwitchView anonymousSwitch = ViewBindings.findChildViewById(rootView, id);
      if (anonymousSwitch == null) {
        break missingId;
      }

      id = R.id.endTimeLinear;
      LinearLayout endTimeLinear = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLinear == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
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

      id = R.id.openSwitch;
      ZySwitchView openSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openSwitch == null) {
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

      id = R.id.selectTimeLinear;
      LinearLayout selectTimeLinear = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLinear == null) {
        break missingId;
      }

      id = R.id.titleEdit;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogThrowBottleTimeBinding((LinearLayout) rootView, anonymousLinear,
          anonymousSwitch, endTimeLinear, endTimeText, noText, okText, openSwitch, replyEdit,
          rootLinear, selectTimeLinear, titleEdit);
    }
    // getResourceName gives the id's package:type/entry form, making the NullPointerException
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
