/*
 * Holds the four required child views of the bottle_hole_list_item layout beside its LinearLayout
 * root. inflate builds the layout and hands it to bind, which checks content, rootLinear,
 * statusText and timeText in that order. If one is absent, it throws with that id's resource name
 * instead of returning a partial holder.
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

public final class BottleHoleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout rootLinear;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  private BottleHoleListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout rootLinear, @NonNull TextView statusText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.content = content;
    this.rootLinear = rootLinear;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottleHoleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottleHoleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the item root itself; when attachToParent is true
    // the view is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.bottle_hole_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottleHoleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id pointing at the child
    // that was not found.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rootLinear;
      LinearLayout rootLinear = ViewBindings.findChildViewById(rootView, id);
      if (rootLinear == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootLinear is looked up among the root's children, so it is a separate view from the root,
      // which is cast to LinearLayout here.
      return new BottleHoleListItemBinding((LinearLayout) rootView, content, rootLinear,
          statusText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
