/*
 * Wraps the set_account_safe layout in an object whose fields point at the five title-bar views
 * and three text rows. Both inflate overloads build the tree from that layout and pass its top
 * view to bind. bind finds each of the eight required children by id and gives them to the private
 * constructor. If any child is missing, bind throws and no binding is returned. The finished
 * object holds fixed references only; it keeps no other state.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

public final class SetAccountSafeBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; the cast in bind requires it to be a
   * LinearLayout.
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

  /**
   * The declared type is the project's TextViewMiddleBold, so the view with this id in the layout
   * must be of that class or the assignment in bind fails.
   */
  @NonNull
  public final TextViewMiddleBold barTitle;

  @NonNull
  public final TextView cancelAccountText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView modifyText;

  /**
   * The argument order must match the call at the end of bind. Several arguments share the
   * TextView type, so swapping two of them would still compile but would bind the wrong widgets.
   */
  private SetAccountSafeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
      @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight,
      @NonNull TextView barRightText, @NonNull TextViewMiddleBold barTitle,
      @NonNull TextView cancelAccountText, @NonNull TextView emailText, @NonNull TextView modifyText) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barRightText = barRightText;
    this.barTitle = barTitle;
    this.cancelAccountText = cancelAccountText;
    this.emailText = emailText;
    this.modifyText = modifyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_account_safe, parent, false);
    // Attaching happens only after inflation, so the view added to parent is the same root that
    // bind wraps.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAccountSafeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both cancelAccountText and
      // emailText are absent, only cancelAccountText is reported.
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

      id = R.id.cancelAccountText;
      TextView cancelAccountText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.modifyText;
      TextView modifyText = ViewBindings.findChildViewById(rootView, id);
      if (modifyText == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded; the root cast can still fail if the
      // top view is not a LinearLayout.
      return new SetAccountSafeBinding((LinearLayout) rootView, barBack, barRel, barRight,
          barRightText, barTitle, cancelAccountText, emailText, modifyText);
    }
    // The id left over from the failed step is turned into its resource name, giving a message
    // such as "Missing required view with ID: <package>:id/modifyText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
