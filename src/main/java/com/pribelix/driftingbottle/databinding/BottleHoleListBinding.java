/*
 * Holds direct references to the views of the bottle_hole_list layout. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up five required children by id and
 * builds the holder only when all are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BottleHoleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noDataLinear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshArrowImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private BottleHoleListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noDataLinear, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refreshArrowImage, @NonNull ImageView refreshImage,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.noDataLinear = noDataLinear;
    this.recyclerView = recyclerView;
    this.refreshArrowImage = refreshArrowImage;
    this.refreshImage = refreshImage;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottleHoleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottleHoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout root, not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottle_hole_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, so callers
      // asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottleHoleListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still holds the missing view; for example, if noDataLinear is found but recyclerView is not,
    // the error names recyclerView and the later three are never searched.
    missingId: {
      id = R.id.noDataLinear;
      LinearLayout noDataLinear = ViewBindings.findChildViewById(rootView, id);
      if (noDataLinear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshArrowImage;
      ImageView refreshArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshArrowImage == null) {
        break missingId;
      }

      id = R.id.refreshImage;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new BottleHoleListBinding((RelativeLayout) rootView, noDataLinear, recyclerView,
          refreshArrowImage, refreshImage, smartRefreshLayout);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
