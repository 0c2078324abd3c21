/*
 * Wraps the report_activity layout in an object whose fields point at its widgets. Both inflate
 * overloads build the view tree and pass its top view to bind. bind looks up the seven required
 * children by id and hands them to the private constructor, so every field is set once and never
 * changes. If any of those ids is absent, bind throws instead of returning a partly filled
 * binding; it also throws if the top view is not a LinearLayout.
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

public final class ReportActivityBinding implements ViewBinding {
  /**
   * Holds the top of the inflated tree; it is private and reached only through getRoot, which
   * returns it already typed as LinearLayout.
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
  public final LinearLayout reasonLinear;

  @NonNull
  public final TextView reportSubmitText;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments can be null.
   */
  private ReportActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
      @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight,
      @NonNull TextView barRightText, @NonNull TextViewMiddleBold barTitle,
      @NonNull LinearLayout reasonLinear, @NonNull TextView reportSubmitText) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barRightText = barRightText;
    this.barTitle = barTitle;
    this.reasonLinear = reasonLinear;
    this.reportSubmitText = reportSubmitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it. Attaching is then done here explicitly, because inflating with
    // true would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      // For example, if reasonLinear is absent, the five bar views are found, id ends as
      // R.id.reasonLinear, and the message names reasonLinear.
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

      id = R.id.reasonLinear;
      LinearLayout reasonLinear = ViewBindings.findChildViewById(rootView, id);
      if (reasonLinear == null) {
        break missingId;
      }

      id = R.id.reportSubmitText;
      TextView reportSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (reportSubmitText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a LinearLayout, even
      // when every child was found.
      return new ReportActivityBinding((LinearLayout) rootView, barBack, barRel, barRight,
          barRightText, barTitle, reasonLinear, reportSubmitText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
