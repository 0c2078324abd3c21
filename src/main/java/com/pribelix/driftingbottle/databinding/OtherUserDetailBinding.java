/*
 * Binds the other_user_detail layout: a RelativeLayout root holding two image views and an
 * OtherUserDetailView, each resolved by bind and kept in a final field. inflate delegates to bind,
 * which throws NullPointerException naming the first missing ID. The root appears twice, as the
 * private rootView_ returned by getRoot and as the public rootView field, and both refer to the
 * same object.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailView;

public final class OtherUserDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView barBack;

  @NonNull
  public final ImageView barRight;

  @NonNull
  public final OtherUserDetailView otherUserDetailView;

  /**
   * Same object as rootView_, cast from the view passed to bind; no lookup is done for it.
   */
  @NonNull
  public final RelativeLayout rootView;

  private OtherUserDetailBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView barBack,
      @NonNull ImageView barRight, @NonNull OtherUserDetailView otherUserDetailView,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.barBack = barBack;
    this.barRight = barRight;
    this.otherUserDetailView = otherUserDetailView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static OtherUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; a true attachToParent then calls addView on it,
    // so it must not be null in that case.
    View root = inflater.inflate(R.layout.other_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barBack;
      ImageView barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.barRight;
      ImageView barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.otherUserDetailView;
      OtherUserDetailView otherUserDetailView = ViewBindings.findChildViewById(rootView, id);
      if (otherUserDetailView == null) {
        break missingId;
      }

      // Needs no lookup because it is the bound view itself, so it can never be the reported
      // missing view.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new OtherUserDetailBinding((RelativeLayout) rootView, barBack, barRight,
          otherUserDetailView, rootView1);
    }
    // Reached only after a break; id holds whichever of barBack, barRight or otherUserDetailView
    // was first found absent, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
