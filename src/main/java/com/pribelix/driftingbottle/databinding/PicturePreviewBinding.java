/*
 * Gives typed access to the views in the picture_preview layout: an ImageView, a TextView and a
 * ViewPager found under the root by ID, plus the root as a RelativeLayout. inflate builds the tree
 * and calls bind, which checks each child in turn and builds the instance through the private
 * constructor. The first child that is missing stops bind with a NullPointerException naming its
 * resource.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pribelix.driftingbottle.R;

public final class PicturePreviewBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, yet both
   * hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView barBack;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind passes the same cast root as both rootView_ and rootView.
   */
  private PicturePreviewBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView barBack,
      @NonNull TextView descText, @NonNull RelativeLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.barBack = barBack;
    this.descText = descText;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added to parent below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barBack;
      ImageView barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root is cast before viewPager is looked up, so a root that is not a RelativeLayout
      // throws ClassCastException here, even when viewPager is also missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PicturePreviewBinding((RelativeLayout) rootView, barBack, descText, rootView_,
          viewPager);
    }
    // id holds the last ID tried before the break. For example, a missing descText makes the
    // message name R.id.descText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
