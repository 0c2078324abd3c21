/*
 * Binds the views of the set_email_pass_modify layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up every required child by id and calls the private constructor only after all
 * of them are found, so a returned instance never holds a null view. The fields are final and set
 * once, and the binding keeps no other state. Changing the layout means updating the fields, the
 * constructor and bind together.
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

public final class SetEmailPassModifyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a layout with another root type fails there with ClassCastException.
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

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ProgressBar codeProgressBar;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText passwordRepeatEdit;

  @NonNull
  public final TextView pullCodeText;

  @NonNull
  public final TextViewMiddleBold submitText;

  /**
   * Private so that bind is the only way in, and bind passes only views it has already checked for
   * null; the argument order must match the call in bind.
   */
  private SetEmailPassModifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
      @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight,
      @NonNull TextView barRightText, @NonNull TextViewMiddleBold barTitle,
      @NonNull EditText codeEdit, @NonNull ProgressBar codeProgressBar,
      @NonNull EditText emailEdit, @NonNull EditText passwordEdit,
      @NonNull EditText passwordRepeatEdit, @NonNull TextView pullCodeText,
      @NonNull TextViewMiddleBold submitText) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barRightText = barRightText;
    this.barTitle = barTitle;
    this.codeEdit = codeEdit;
    this.codeProgressBar = codeProgressBar;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.passwordRepeatEdit = passwordRepeatEdit;
    this.pullCodeText = pullCodeText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetEmailPassModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not resolved against any
    // container, so the caller must size and attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetEmailPassModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. attachToRoot
    // stays false so that inflate returns the layout's own root rather than the parent, which is
    // the tree bind has to search.
    View root = inflater.inflate(R.layout.set_email_pass_modify, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetEmailPassModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the id whose lookup came back null. For example, if barBack and barRel are
    // found but barRight is not, id is R.id.barRight when the block exits.
    missingId: {
      id = R.id.barBack;
      // findChildViewById searches only the root's descendants and returns the first match in
      // child order, so a view carrying this id on the root itself is not found, and a duplicated
      // id binds the earliest one.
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

      id = R.id.codeEdit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.codeProgressBar;
      ProgressBar codeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (codeProgressBar == null) {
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

      id = R.id.passwordRepeatEdit;
      EditText passwordRepeatEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatEdit == null) {
        break missingId;
      }

      id = R.id.pullCodeText;
      TextView pullCodeText = ViewBindings.findChildViewById(rootView, id);
      if (pullCodeText == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextViewMiddleBold submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new SetEmailPassModifyBinding((LinearLayout) rootView, barBack, barRel, barRight,
          barRightText, barTitle, codeEdit, codeProgressBar, emailEdit, passwordEdit,
          passwordRepeatEdit, pullCodeText, submitText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view, for example com.pribelix.driftingbottle:id/barRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
