/*
 * Wraps the set layout in an object with typed fields for its seventeen required children. These
 * are the five title-bar views, icpLinear, and the same eleven settings rows that
 * SetContentBinding binds from set_content. Both inflate overloads build the tree and pass its top
 * view to bind. bind looks up each id in turn, stops at the first one it cannot find, and throws
 * with that id's name; otherwise it passes all seventeen views to the private constructor. The
 * resulting object holds only these fixed references and the root.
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
import com.zy.view.ZySwitchView;

public final class SetBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the layout's top view to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountSafeText;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final LinearLayout barBack;

  @NonNull
  public final RelativeLayout barRel;

  @NonNull
  public final LinearLayout barRight;

  @NonNull
  public final TextView barRightText;

  /**
   * The declared type is the project's TextViewMiddleBold, so the layout must use that class for
   * barTitle or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextViewMiddleBold barTitle;

  @NonNull
  public final TextView bufferText;

  @NonNull
  public final LinearLayout clearBufferLinear;

  /**
   * Typed as ZySwitchView from com.zy.view rather than a platform widget. The view with this id
   * must be that class or a subclass, because the generic lookup is cast to this type on
   * assignment.
   */
  @NonNull
  public final ZySwitchView closeOpenScreenVideoSwitch;

  @NonNull
  public final TextView goToStoreText;

  /**
   * This id has no counterpart in SetContentBinding. A layout bound here needs it, even though the
   * eleven shared rows could bind without it.
   */
  @NonNull
  public final LinearLayout icpLinear;

  @NonNull
  public final TextView loginOutText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView servicePolicyText;

  /**
   * The eighteen arguments follow the alphabetical order of the ids, and the call in bind must
   * keep that order. Most arguments are TextViews, so a swap would compile but wire one row's
   * field to another row's view.
   */
  private SetBinding(@NonNull LinearLayout rootView, @NonNull TextView accountSafeText,
      @NonNull TextView appVersionText, @NonNull LinearLayout barBack, @NonNull RelativeLayout barRel,
      @NonNull LinearLayout barRight, @NonNull TextView barRightText,
      @NonNull TextViewMiddleBold barTitle, @NonNull TextView bufferText,
      @NonNull LinearLayout clearBufferLinear, @NonNull ZySwitchView closeOpenScreenVideoSwitch,
      @NonNull TextView goToStoreText, @NonNull LinearLayout icpLinear,
      @NonNull TextView loginOutText, @NonNull TextView privacyPolicyText,
      @NonNull TextView privacyText, @NonNull TextView recommendText,
      @NonNull TextView servicePolicyText) {
    this.rootView = rootView;
    this.accountSafeText = accountSafeText;
    this.appVersionText = appVersionText;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barRightText = barRightText;
    this.barTitle = barTitle;
    this.bufferText = bufferText;
    this.clearBufferLinear = clearBufferLinear;
    this.closeOpenScreenVideoSwitch = closeOpenScreenVideoSwitch;
    this.goToStoreText = goToStoreText;
    this.icpLinear = icpLinear;
    this.loginOutText = loginOutText;
    this.privacyPolicyText = privacyPolicyText;
    this.privacyText = privacyText;
    this.recommendText = recommendText;
    this.servicePolicyText = servicePolicyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.set, parent, false);
    if (attachToParent) {
      // When attachToParent is true, this runs before bind. A missing child then throws after the
      // root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each step writes id before searching, so the break leaves id naming the failing view. For
      // example, if only recommendText is missing, fifteen lookups succeed, id becomes
      // R.id.recommendText, and servicePolicyText is never searched.
      id = R.id.accountSafeText;
      TextView accountSafeText = ViewBindings.findChildViewById(rootView, id);
      if (accountSafeText == null) {
        break missingId;
      }

      id = R.id.appVersionText;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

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

      id = R.id.bufferText;
      TextView bufferText = ViewBindings.findChildViewById(rootView, id);
      if (bufferText == null) {
        break missingId;
      }

      id = R.id.clearBufferLinear;
      LinearLayout clearBufferLinear = ViewBindings.findChildViewById(rootView, id);
      if (clearBufferLinear == null) {
        break missingId;
      }

      // A view that has this id but is not a ZySwitchView does not break to the error. It throws
      // ClassCastException at this assignment instead.
      id = R.id.closeOpenScreenVideoSwitch;
      ZySwitchView closeOpenScreenVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (closeOpenScreenVideoSwitch == null) {
        break missingId;
      }

      id = R.id.goToStoreText;
      TextView goToStoreText = ViewBindings.findChildViewById(rootView, id);
      if (goToStoreText == null) {
        break missingId;
      }

      id = R.id.icpLinear;
      LinearLayout icpLinear = ViewBindings.findChildViewById(rootView, id);
      if (icpLinear == null) {
        break missingId;
      }

      id = R.id.loginOutText;
      TextView loginOutText = ViewBindings.findChildViewById(rootView, id);
      if (loginOutText == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.recommendText;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.servicePolicyText;
      TextView servicePolicyText = ViewBindings.findChildViewById(rootView, id);
      if (servicePolicyText == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; the LinearLayout cast on the root is the last check
      // before construction.
      return new SetBinding((LinearLayout) rootView, accountSafeText, appVersionText, barBack,
          barRel, barRight, barRightText, barTitle, bufferText, clearBufferLinear,
          closeOpenScreenVideoSwitch, goToStoreText, icpLinear, loginOutText, privacyPolicyText,
          privacyText, recommendText, servicePolicyText);
    }
    // Converts the leftover numeric id to its full resource name so the exception identifies the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
