/*
 * Holds typed references to the views of the topic_like layout: a RelativeLayout root with a list,
 * its pull-to-refresh container, two refresh images and an empty-list hint. Callers either inflate
 * the layout through an inflate overload, which ends in bind, or call bind on a tree they already
 * have. bind resolves every required child by ID once, so later code can read the public final
 * fields instead of repeating lookups. If a child is absent, bind throws a NullPointerException
 * that names the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TopicLikeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshArrowImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView topicLikeListNoDataHintText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private TopicLikeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refreshArrowImage, @NonNull ImageView refreshImage,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView topicLikeListNoDataHintText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshArrowImage = refreshArrowImage;
    this.refreshImage = refreshImage;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topicLikeListNoDataHintText = topicLikeListNoDataHintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that parent only supplies layout params.
    // Attaching, when asked for, happens through the explicit addView below, so a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.topic_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLikeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup that returns null breaks out early with id still holding the ID
    // that failed, so the code after the block can report it. Lookup order therefore decides which
    // ID is named: if both recyclerView and refreshImage are absent, the block exits at
    // recyclerView and only that one is reported.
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
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topicLikeListNoDataHintText;
      TextView topicLikeListNoDataHintText = ViewBindings.findChildViewById(rootView, id);
      if (topicLikeListNoDataHintText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new TopicLikeBinding((RelativeLayout) rootView, recyclerView, refreshArrowImage,
          refreshImage, smartRefreshLayout, topicLikeListNoDataHintText);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
