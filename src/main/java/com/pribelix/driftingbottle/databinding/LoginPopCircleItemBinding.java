/*
 * Wraps a one-view list item layout whose root is itself the only bound view. inflate builds the
 * layout and hands it to bind, which checks the root and casts it. With no child lookups there is
 * no missing-view error here, only a null check and a cast.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribelix.driftingbottle.R;

public final class LoginPopCircleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLinear;

  private LoginPopCircleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLinear) {
    this.rootView = rootView;
    this.rootLinear = rootLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPopCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPopCircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is a separate step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_pop_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPopCircleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLinear and rootView are the same object. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout rootLinear = (LinearLayout) rootView;

    return new LoginPopCircleItemBinding((LinearLayout) rootView, rootLinear);
  }
}
