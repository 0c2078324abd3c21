/*
 * Binds the dialog_chat_detail_set_remark_name layout: a LinearLayout root with an editable remark
 * field, two text actions and an inner linear layout. Either inflate overload produces the tree
 * and routes it through bind, which resolves all four children by id. The finished binding exposes
 * them as public final fields, so the dialog code edits the field and wires the actions without
 * further lookups.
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

public final class DialogChatDetailSetRemarkNameBinding implements ViewBinding {
  /**
   * This is the inflated root returned by getRoot(). It is a separate view from the rootLinear
   * field, which is a child located by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final EditText remarkNameEdit;

  @NonNull
  public final LinearLayout rootLinear;

  private DialogChatDetailSetRemarkNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noText, @NonNull TextView okText, @NonNull EditText remarkNameEdit,
      @NonNull LinearLayout rootLinear) {
    this.rootView = rootView;
    this.noText = noText;
    this.okText = okText;
    this.remarkNameEdit = remarkNameEdit;
    this.rootLinear = rootLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatDetailSetRemarkNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatDetailSetRemarkNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. The addView below
    // runs only for attachToParent true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_chat_detail_set_remark_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatDetailSetRemarkNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups follow the order noText, okText, remarkNameEdit, rootLinear, and the first miss ends
    // the block. With both okText and rootLinear absent, for example, the error names okText.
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

      id = R.id.remarkNameEdit;
      // The view with this id must be an EditText or a subclass. A different view class would fail
      // the assignment with ClassCastException rather than the missing-view error.
      EditText remarkNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkNameEdit == null) {
        break missingId;
      }

      id = R.id.rootLinear;
      LinearLayout rootLinear = ViewBindings.findChildViewById(rootView, id);
      if (rootLinear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a wrong root
      // type surfaces last.
      return new DialogChatDetailSetRemarkNameBinding((LinearLayout) rootView, noText, okText,
          remarkNameEdit, rootLinear);
    }
    // getResourceName maps the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
