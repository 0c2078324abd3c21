/*
 * Binds the topic_hot layout to a RecyclerView, two ImageViews and a SmartRefreshLayout under a
 * LinearLayout root. inflate builds the tree and calls bind, which looks up the four views in a
 * fixed order. The binding is built only when every one is found; otherwise bind throws a
 * NullPointerException carrying the first missing ID's resource name.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TopicHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshArrowImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private TopicHotBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refreshArrowImage, @NonNull ImageView refreshImage,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshArrowImage = refreshArrowImage;
    this.refreshImage = refreshImage;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root; attachToParent
    // true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.topic_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHotBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break leaves the first missing one; if recyclerView
    // and refreshImage are both absent, recyclerView is reported.
    missingId: {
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
      // SmartRefreshLayout comes from the SmartRefreshLayout library; a view with this ID of
      // another type throws ClassCastException on assignment.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all four views are found; a root of another
      // type throws ClassCastException.
      return new TopicHotBinding((LinearLayout) rootView, recyclerView, refreshArrowImage,
          refreshImage, smartRefreshLayout);
    }
    // Reached only by a break; getResourceName gives the package:type/name of the missing ID for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
