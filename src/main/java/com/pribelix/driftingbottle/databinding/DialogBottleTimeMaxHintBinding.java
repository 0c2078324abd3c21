/*
 * Binds the dialog_bottle_time_max_hint layout, a LinearLayout root with a TextViewMiddleBold
 * content text and a plain submit text. inflate builds the views and hands them to bind, which
 * looks up both ids and throws, naming the first one missing, if either is absent.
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
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

public final class DialogBottleTimeMaxHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMiddleBold contentText;

  @NonNull
  public final TextView submitText;

  private DialogBottleTimeMaxHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMiddleBold contentText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottleTimeMaxHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottleTimeMaxHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. The root is
    // attached here only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottle_time_max_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottleTimeMaxHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The content is typed as TextViewMiddleBold, so the view with this id in the layout must be
      // that class, or the assignment throws ClassCastException.
      id = R.id.contentText;
      TextViewMiddleBold contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogBottleTimeMaxHintBinding((LinearLayout) rootView, contentText, submitText);
    }
    // The message carries the package:type/entry name, such as one ending in id/submitText when
    // only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
