/*
 * Binds the login screen layout to typed fields, so callers reach its text, image and container
 * views without looking each one up by id. Both inflate methods end in bind, and callers that
 * already hold an inflated root can call bind directly. bind resolves every field once and stops
 * at the first absent view. The object keeps only final view references, so it is valid for as
 * long as that view tree is in use.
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

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountLoginText;

  @NonNull
  public final ImageView bgGsImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView huaweiImageBtn;

  @NonNull
  public final RelativeLayout huaweiLoginRel;

  @NonNull
  public final LinearLayout kjLoginLinear;

  @NonNull
  public final RelativeLayout wxLoginRel;

  /**
   * Private, so instances come only from bind, where every argument was found under the same root
   * view.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountLoginText, @NonNull ImageView bgGsImage,
      @NonNull ImageView bgImage, @NonNull ImageView huaweiImageBtn,
      @NonNull RelativeLayout huaweiLoginRel, @NonNull LinearLayout kjLoginLinear,
      @NonNull RelativeLayout wxLoginRel) {
    this.rootView = rootView;
    this.accountLoginText = accountLoginText;
    this.bgGsImage = bgGsImage;
    this.bgImage = bgImage;
    this.huaweiImageBtn = huaweiImageBtn;
    this.huaweiLoginRel = huaweiLoginRel;
    this.kjLoginLinear = kjLoginLinear;
    this.wxLoginRel = wxLoginRel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted, so the parent only supplies
    // layout parameters; attaching happens on the next lines, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.accountLoginText;
      TextView accountLoginText = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginText == null) {
        break missingId;
      }

      id = R.id.bgGsImage;
      ImageView bgGsImage = ViewBindings.findChildViewById(rootView, id);
      if (bgGsImage == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.huaweiImageBtn;
      ImageView huaweiImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (huaweiImageBtn == null) {
        break missingId;
      }

      id = R.id.huaweiLoginRel;
      RelativeLayout huaweiLoginRel = ViewBindings.findChildViewById(rootView, id);
      if (huaweiLoginRel == null) {
        break missingId;
      }

      id = R.id.kjLoginLinear;
      LinearLayout kjLoginLinear = ViewBindings.findChildViewById(rootView, id);
      if (kjLoginLinear == null) {
        break missingId;
      }

      id = R.id.wxLoginRel;
      RelativeLayout wxLoginRel = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginRel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast expects the layout's top element
      // to be a RelativeLayout; any other type fails here with ClassCastException rather than the
      // missing-view error.
      return new LoginActivityBinding((RelativeLayout) rootView, accountLoginText, bgGsImage,
          bgImage, huaweiImageBtn, huaweiLoginRel, kjLoginLinear, wxLoginRel);
    }
    // Reached only through a break, with id still holding the first view not found.
    // getResourceName turns it into package:type/name form, so a missing bgImage gives a message
    // ending in id/bgImage, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
