/*
 * Binds the me_info_modify layout, a LinearLayout root holding sixteen views that are looked up by
 * id. bind resolves all of them before the private constructor stores them in final fields, so an
 * instance never has a missing view. Both inflate overloads inflate without attaching, optionally
 * add the root to the parent, and finish in bind, which throws a NullPointerException naming the
 * first absent id.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

/**
 * Each instance wraps exactly one inflated me_info_modify tree; the private constructor means
 * instances come only from bind.
 */
public final class MeInfoModifyBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; unlike the public fields, it is not found by id.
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
  public final ImageView birthdayImage;

  @NonNull
  public final LinearLayout birthdayLinear;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView headImageText;

  @NonNull
  public final LinearLayout nameLinear;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ImageView sexImage;

  @NonNull
  public final LinearLayout sexLinear;

  @NonNull
  public final TextView sexText;

  /**
   * Assigns the sixteen views as given; non-null values are ensured by bind, not checked here.
   */
  private MeInfoModifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
      @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight,
      @NonNull TextView barRightText, @NonNull TextViewMiddleBold barTitle,
      @NonNull ImageView birthdayImage, @NonNull LinearLayout birthdayLinear,
      @NonNull TextView birthdayText, @NonNull ImageView headImage, @NonNull TextView headImageText,
      @NonNull LinearLayout nameLinear, @NonNull TextView nameText, @NonNull TextView percentText,
      @NonNull ImageView sexImage, @NonNull LinearLayout sexLinear, @NonNull TextView sexText) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barRightText = barRightText;
    this.barTitle = barTitle;
    this.birthdayImage = birthdayImage;
    this.birthdayLinear = birthdayLinear;
    this.birthdayText = birthdayText;
    this.headImage = headImage;
    this.headImageText = headImageText;
    this.nameLinear = nameLinear;
    this.nameText = nameText;
    this.percentText = percentText;
    this.sexImage = sexImage;
    this.sexLinear = sexLinear;
    this.sexText = sexText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeInfoModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static MeInfoModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent;
    // a given parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.me_info_modify, parent, false);
    // Adding the root after inflation attaches it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the sixteen children in a fixed order and throws at the first one that is null. A view
   * found under an id but of another class throws ClassCastException at its assignment, and a root
   * that is not a LinearLayout fails at the final cast.
   */
  @NonNull
  public static MeInfoModifyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, it still names the missing
      // view.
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
      // The generic lookup casts to the declared type, so this id must refer to a
      // TextViewMiddleBold in the layout.
      TextViewMiddleBold barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.birthdayImage;
      ImageView birthdayImage = ViewBindings.findChildViewById(rootView, id);
      if (birthdayImage == null) {
        break missingId;
      }

      id = R.id.birthdayLinear;
      LinearLayout birthdayLinear = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLinear == null) {
        break missingId;
      }

      id = R.id.birthdayText;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headImageText;
      TextView headImageText = ViewBindings.findChildViewById(rootView, id);
      if (headImageText == null) {
        break missingId;
      }

      id = R.id.nameLinear;
      LinearLayout nameLinear = ViewBindings.findChildViewById(rootView, id);
      if (nameLinear == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.sexImage;
      ImageView sexImage = ViewBindings.findChildViewById(rootView, id);
      if (sexImage == null) {
        break missingId;
      }

      id = R.id.sexLinear;
      LinearLayout sexLinear = ViewBindings.findChildViewById(rootView, id);
      if (sexLinear == null) {
        break missingId;
      }

      id = R.id.sexText;
      TextView sexText = ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter order, since several neighbours share a type and a swap would still compile.
      return new MeInfoModifyBinding((LinearLayout) rootView, barBack, barRel, barRight, barRightText, barTitle, birthdayImage, birthdayLinear, birthdayText, headImage, headImageText, nameLinear, nameText, percentText, sexImage, sexLinear, sexText);
    }
    // The resource name, in package:type/name form, makes the exception say which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with null fields, so a mismatch between layout and
    // binding surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
