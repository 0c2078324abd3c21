/*
 * Wraps the dialog_throw_bottle_main layout, whose root is itself a RelativeLayout and whose
 * children are not looked up. bind only checks and casts the root, so rootRel and getRoot() return
 * the same object.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribelix.driftingbottle.R;

public final class DialogThrowBottleMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootRel;

  private DialogThrowBottleMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootRel) {
    this.rootView = rootView;
    this.rootRel = rootRel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThrowBottleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThrowBottleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_throw_bottle_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThrowBottleMainBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at runtime, so a null root is rejected here with its
    // own message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed; a root of any other type throws ClassCastException here.
    RelativeLayout rootRel = (RelativeLayout) rootView;

    return new DialogThrowBottleMainBinding((RelativeLayout) rootView, rootRel);
  }
}
