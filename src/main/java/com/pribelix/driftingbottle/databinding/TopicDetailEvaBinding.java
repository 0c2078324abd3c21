/*
 * Binds the topic_detail_eva layout, whose root must be a LinearLayout, to its single required
 * child evaLinear: inflate creates the tree and passes it to bind, which finds evaLinear and
 * either builds the binding or throws an exception naming the missing ID.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class TopicDetailEvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout evaLinear;

  private TopicDetailEvaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout evaLinear) {
    this.rootView = rootView;
    this.evaLinear = evaLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand so bind receives the
    // inflated root, and passing a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.topic_detail_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailEvaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evaLinear;
      LinearLayout evaLinear = ViewBindings.findChildViewById(rootView, id);
      if (evaLinear == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TopicDetailEvaBinding((LinearLayout) rootView, evaLinear);
    }
    // Resolves the ID left in id by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
