/*
 * Wraps the set_email_bind layout in an object whose fields point at the title bar and a form. The
 * form has three text inputs, a progress bar and two clickable text views. inflate builds the view
 * tree and passes its top view to bind. bind looks up all eleven required ids in order and throws
 * on the first one it cannot find. On success it hands the views and the root, cast to
 * LinearLayout, to the private constructor. The resulting fields are final and hold only these
 * references.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

public final class SetEmailBindBinding implements ViewBinding {
  /**
   * The top view of set_email_bind, returned by getRoot and required by bind to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barBack;

  @NonNull
  public final RelativeLayout barRel;

  @NonNull
  public final LinearLayout barRight;

  @NonNull
  public final TextView barRightText;

  @NonNull
  public final TextViewMiddleBold barTitle;

  /**
   * This is the second field typed as the project's TextViewMiddleBold; the layout must use that
   * class for bindSubmitText as well as for barTitle.
   */
  @NonNull
  public final TextViewMiddleBold bindSubmitText;

  /**
   * Declared as a ProgressBar, so the view with id codeProgressBar must be a ProgressBar or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar codeProgressBar;

  /**
   * codeRegisterEdit, emailEdit and passwordEdit are all EditText, so the lookups only check the
   * type, not which input is which; the ids alone keep them apart.
   */
  @NonNull
  public final EditText codeRegisterEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView pullCodeText;

  /**
   * The arguments follow the alphabetical order of the ids. Three EditTexts sit next to each
   * other, so swapping them would compile but connect fields to the wrong inputs.
   */
  private SetEmailBindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
      @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight,
      @NonNull TextView barRightText, @NonNull TextViewMiddleBold barTitle,
      @NonNull TextViewMiddleBold bindSubmitText, @NonNull ProgressBar codeProgressBar,
      @NonNull EditText codeRegisterEdit, @NonNull EditText emailEdit,
      @NonNull EditText passwordEdit, @NonNull TextView pullCodeText) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barRightText = barRightText;
    this.barTitle = barTitle;
    this.bindSubmitText = bindSubmitText;
    this.codeProgressBar = codeProgressBar;
    this.codeRegisterEdit = codeRegisterEdit;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.pullCodeText = pullCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetEmailBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must place getRoot() in the view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetEmailBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs, while
    // still using parent for layout params.
    View root = inflater.inflate(R.layout.set_email_bind, parent, false);
    if (attachToParent) {
      // Attaching is done only after inflation, so the view in parent is the one the binding
      // wraps.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetEmailBindBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the first missing view. If
      // both emailEdit and passwordEdit are absent, only emailEdit is reported, because it is
      // searched first.
      id = R.id.barBack;
      LinearLayout barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.barRel;
      RelativeLayout barRel = ViewBindings.findChildViewById(rootView, id);
      if (barRel == null) {
        break missingId;
      }

      id = R.id.barRight;
      LinearLayout barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.barRightText;
      TextView barRightText = ViewBindings.findChildViewById(rootView, id);
      if (barRightText == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextViewMiddleBold barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.bindSubmitText;
      TextViewMiddleBold bindSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (bindSubmitText == null) {
        break missingId;
      }

      // A view with this id that is not a ProgressBar throws ClassCastException here rather than
      // reaching the missing-view error.
      id = R.id.codeProgressBar;
      ProgressBar codeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (codeProgressBar == null) {
        break missingId;
      }

      id = R.id.codeRegisterEdit;
      EditText codeRegisterEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeRegisterEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.pullCodeText;
      TextView pullCodeText = ViewBindings.findChildViewById(rootView, id);
      if (pullCodeText == null) {
        break missingId;
      }

      // Reached only after all eleven views are found; the root cast is the final check.
      return new SetEmailBindBinding((LinearLayout) rootView, barBack, barRel, barRight, barRightText,
          barTitle, bindSubmitText, codeProgressBar, codeRegisterEdit, emailEdit, passwordEdit,
          pullCodeText);
    }
    // getResourceName maps the leftover numeric id to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
