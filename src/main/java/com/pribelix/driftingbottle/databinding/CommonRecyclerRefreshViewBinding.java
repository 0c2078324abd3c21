/*
 * Gives typed access to the two image views of the common_recycler_refresh_view layout. inflate
 * adds the layout's views straight into a caller-supplied parent, then calls bind on that parent,
 * so the parent becomes the binding's root. bind can also be called on its own with a view tree
 * that was already built.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class CommonRecyclerRefreshViewBinding implements ViewBinding {
  private final View rootView;

  public final ImageView refreshArrowImage;

  public final ImageView refreshImage;

  private CommonRecyclerRefreshViewBinding(View rootView, ImageView refreshArrowImage,
      ImageView refreshImage) {
    this.rootView = rootView;
    this.refreshArrowImage = refreshArrowImage;
    this.refreshImage = refreshImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CommonRecyclerRefreshViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is added directly into it and the parent itself
    // becomes the root. A null parent fails here with the message "parent", before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so no addView call follows. The
    // ids are then looked up under parent rather than under the view that inflate returns.
    inflater.inflate(R.layout.common_recycler_refresh_view, parent);
    return CommonRecyclerRefreshViewBinding.bind(parent);
  }

  public static CommonRecyclerRefreshViewBinding bind(View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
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

      return new CommonRecyclerRefreshViewBinding(rootView, refreshArrowImage, refreshImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If only the second
    // lookup fails, for example, the message ends in id/refreshImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
