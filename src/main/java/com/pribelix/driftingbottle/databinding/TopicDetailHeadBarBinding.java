/*
 * Binds the topic_detail_head_bar layout, whose root must be a LinearLayout, to three TextViews:
 * inflate creates the tree and calls bind, which finds contentText, reportText and timeText in
 * that order and throws an exception naming the first one absent.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class TopicDetailHeadBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView timeText;

  private TopicDetailHeadBarBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView reportText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.reportText = reportText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailHeadBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root; attaching to a parent is done
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.topic_detail_head_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailHeadBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the missing view's ID; if reportText and
    // timeText are both absent, reportText is reported.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.reportText;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed and throws ClassCastException if
      // the root is not a LinearLayout.
      return new TopicDetailHeadBarBinding((LinearLayout) rootView, contentText, reportText,
          timeText);
    }
    // Turns the stored numeric ID into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
