/*
 * Holds the barBack and viewPager views of the bottle_hole_time layout with its RelativeLayout
 * root; bind looks both up by id, checking barBack first, and throws with the resource name of
 * whichever is absent.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pribelix.driftingbottle.R;

public final class BottleHoleTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barBack;

  @NonNull
  public final ViewPager viewPager;

  private BottleHoleTimeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout barBack,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottleHoleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottleHoleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout's own root; with attachToParent true the
    // parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.bottle_hole_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottleHoleTimeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction and falls through to the error, with id holding
    // the last id tried.
    missingId: {
      id = R.id.barBack;
      LinearLayout barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached once both views are found; the root must be a RelativeLayout for this cast.
      return new BottleHoleTimeBinding((RelativeLayout) rootView, barBack, viewPager);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
