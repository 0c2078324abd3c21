/*
 * Provides typed access to the dialog_up_bottle_chat layout: an ImageView, six TextViews, a reply
 * EditText and an inner LinearLayout, all under a LinearLayout root. The inflate overloads create
 * the tree and delegate to bind, the single path to the private constructor, which resolves the
 * nine children in alphabetical id order and throws on the first missing one. Once built, the
 * binding only holds these references and sets no content on them.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class DialogUpBottleChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * The only ImageView here; a view of another type under R.id.headImage would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final EditText replyEdit;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final LinearLayout rootLinear;

  @NonNull
  public final TextView sexAndAgeText;

  /**
   * Parameters follow the same order as the lookups in bind, and each one is stored unchanged in
   * the field of the same name.
   */
  private DialogUpBottleChatBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull ImageView headImage, @NonNull TextView nameText, @NonNull TextView noText,
      @NonNull TextView okText, @NonNull EditText replyEdit, @NonNull TextView reportText,
      @NonNull LinearLayout rootLinear, @NonNull TextView sexAndAgeText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.headImage = headImage;
    this.nameText = nameText;
    this.noText = noText;
    this.okText = okText;
    this.replyEdit = replyEdit;
    this.reportText = reportText;
    this.rootLinear = rootLinear;
    this.sexAndAgeText = sexAndAgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpBottleChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and receives no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpBottleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not letting the inflater attach keeps root as the layout root, which bind casts to
    // LinearLayout; the manual addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_up_bottle_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpBottleChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first miss: if headImage and reportText were both absent, id would be
    // R.id.headImage and only that name would be reported.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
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

      id = R.id.reportText;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.rootLinear;
      LinearLayout rootLinear = ViewBindings.findChildViewById(rootView, id);
      if (rootLinear == null) {
        break missingId;
      }

      id = R.id.sexAndAgeText;
      TextView sexAndAgeText = ViewBindings.findChildViewById(rootView, id);
      if (sexAndAgeText == null) {
        break missingId;
      }

      return new DialogUpBottleChatBinding((LinearLayout) rootView, contentText, headImage,
          nameText, noText, okText, replyEdit, reportText, rootLinear, sexAndAgeText);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
