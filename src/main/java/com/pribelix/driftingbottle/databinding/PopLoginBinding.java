/*
 * Gives typed access to the eighteen child views of the pop_login layout, plus its RelativeLayout
 * root. inflate builds the tree from that resource and passes its root to bind. bind resolves
 * every child by ID in a fixed alphabetical order and passes them, in that order, to the private
 * constructor. Every instance is created this way, so each public field is final and refers to a
 * view inside the bound tree. The first child that cannot be found stops binding with a
 * NullPointerException naming its resource. A root of another type, or a view of an unexpected
 * class under one of these IDs, ends it with a ClassCastException.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class PopLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final EditText accountRegisterEdit;

  @NonNull
  public final ProgressBar codeProgressBar;

  @NonNull
  public final EditText codeRegisterEdit;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final RelativeLayout headImageRel;

  @NonNull
  public final LinearLayout loginLinear;

  @NonNull
  public final TextView loginSubmitText;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText passwordRegisterEdit;

  @NonNull
  public final LinearLayout popCloseLinear;

  @NonNull
  public final TextView pullCodeRegisterText;

  @NonNull
  public final LinearLayout registerLinear;

  @NonNull
  public final TextView registerSubmitText;

  @NonNull
  public final LinearLayout rotateSpotOneLinear;

  @NonNull
  public final RelativeLayout rotateSpotRel;

  @NonNull
  public final LinearLayout rotateSpotThreeLinear;

  @NonNull
  public final LinearLayout rotateSpotTwoLinear;

  /**
   * Five EditText and six LinearLayout parameters share their types, so the compiler cannot catch
   * a swap between, say, accountEdit and passwordEdit. The argument list in bind must keep exactly
   * this order, or fields silently point at the wrong inputs.
   */
  private PopLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText accountEdit,
      @NonNull EditText accountRegisterEdit, @NonNull ProgressBar codeProgressBar,
      @NonNull EditText codeRegisterEdit, @NonNull ImageView headImage,
      @NonNull RelativeLayout headImageRel, @NonNull LinearLayout loginLinear,
      @NonNull TextView loginSubmitText, @NonNull EditText passwordEdit,
      @NonNull EditText passwordRegisterEdit, @NonNull LinearLayout popCloseLinear,
      @NonNull TextView pullCodeRegisterText, @NonNull LinearLayout registerLinear,
      @NonNull TextView registerSubmitText, @NonNull LinearLayout rotateSpotOneLinear,
      @NonNull RelativeLayout rotateSpotRel, @NonNull LinearLayout rotateSpotThreeLinear,
      @NonNull LinearLayout rotateSpotTwoLinear) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.accountRegisterEdit = accountRegisterEdit;
    this.codeProgressBar = codeProgressBar;
    this.codeRegisterEdit = codeRegisterEdit;
    this.headImage = headImage;
    this.headImageRel = headImageRel;
    this.loginLinear = loginLinear;
    this.loginSubmitText = loginSubmitText;
    this.passwordEdit = passwordEdit;
    this.passwordRegisterEdit = passwordRegisterEdit;
    this.popCloseLinear = popCloseLinear;
    this.pullCodeRegisterText = pullCodeRegisterText;
    this.registerLinear = registerLinear;
    this.registerSubmitText = registerSubmitText;
    this.rotateSpotOneLinear = rotateSpotOneLinear;
    this.rotateSpotRel = rotateSpotRel;
    this.rotateSpotThreeLinear = rotateSpotThreeLinear;
    this.rotateSpotTwoLinear = rotateSpotTwoLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached; a
    // caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The real parent is passed only so the root gets its layout params. Attach is forced to
    // false, and adding happens in the next step only when attachToParent is true. A true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.pop_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labeled block. The return at its end is
    // reached only after all eighteen lookups succeed, and id still holds the ID that failed when
    // the error code below runs.
    missingId: {
      id = R.id.accountEdit;
      // findChildViewById is generic, so the found view is cast to EditText on assignment. A view
      // of another class with this ID throws ClassCastException rather than breaking out.
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.accountRegisterEdit;
      EditText accountRegisterEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountRegisterEdit == null) {
        break missingId;
      }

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

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headImageRel;
      RelativeLayout headImageRel = ViewBindings.findChildViewById(rootView, id);
      if (headImageRel == null) {
        break missingId;
      }

      id = R.id.loginLinear;
      LinearLayout loginLinear = ViewBindings.findChildViewById(rootView, id);
      if (loginLinear == null) {
        break missingId;
      }

      id = R.id.loginSubmitText;
      TextView loginSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitText == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordRegisterEdit;
      EditText passwordRegisterEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordRegisterEdit == null) {
        break missingId;
      }

      id = R.id.popCloseLinear;
      LinearLayout popCloseLinear = ViewBindings.findChildViewById(rootView, id);
      if (popCloseLinear == null) {
        break missingId;
      }

      id = R.id.pullCodeRegisterText;
      TextView pullCodeRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (pullCodeRegisterText == null) {
        break missingId;
      }

      id = R.id.registerLinear;
      LinearLayout registerLinear = ViewBindings.findChildViewById(rootView, id);
      if (registerLinear == null) {
        break missingId;
      }

      id = R.id.registerSubmitText;
      TextView registerSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (registerSubmitText == null) {
        break missingId;
      }

      id = R.id.rotateSpotOneLinear;
      LinearLayout rotateSpotOneLinear = ViewBindings.findChildViewById(rootView, id);
      if (rotateSpotOneLinear == null) {
        break missingId;
      }

      id = R.id.rotateSpotRel;
      RelativeLayout rotateSpotRel = ViewBindings.findChildViewById(rootView, id);
      if (rotateSpotRel == null) {
        break missingId;
      }

      // Lookups follow alphabetical ID order, so this one runs before rotateSpotTwoLinear. If both
      // are missing, the error names rotateSpotThreeLinear.
      id = R.id.rotateSpotThreeLinear;
      LinearLayout rotateSpotThreeLinear = ViewBindings.findChildViewById(rootView, id);
      if (rotateSpotThreeLinear == null) {
        break missingId;
      }

      id = R.id.rotateSpotTwoLinear;
      LinearLayout rotateSpotTwoLinear = ViewBindings.findChildViewById(rootView, id);
      if (rotateSpotTwoLinear == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed. A root that is not a
      // RelativeLayout throws ClassCastException at this point, not the missing-view error.
      return new PopLoginBinding((RelativeLayout) rootView, accountEdit, accountRegisterEdit,
          codeProgressBar, codeRegisterEdit, headImage, headImageRel, loginLinear, loginSubmitText,
          passwordEdit, passwordRegisterEdit, popCloseLinear, pullCodeRegisterText, registerLinear,
          registerSubmitText, rotateSpotOneLinear, rotateSpotRel, rotateSpotThreeLinear,
          rotateSpotTwoLinear);
    }
    // Example: if accountEdit through headImage are found but headImageRel is not, id was last set
    // to R.id.headImageRel before the break. The message names that resource even when later views
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
