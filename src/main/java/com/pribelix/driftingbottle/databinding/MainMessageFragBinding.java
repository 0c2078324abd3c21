/*
 * Binds the main_message_frag layout, whose root is a LinearLayout: bind finds nine required
 * children by id, and the private constructor keeps them in final fields for callers. Both inflate
 * overloads inflate without attaching and then pass the root to bind, so a layout missing any
 * listed id fails immediately with a NullPointerException naming it.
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

public final class MainMessageFragBinding implements ViewBinding {
  /**
   * Root given to bind, cast to LinearLayout; it is returned by getRoot and is not itself looked
   * up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attentionMsgLinear;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final TextView attentionTimeText;

  @NonNull
  public final TextView attentionUnReadCountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout topicMsgLinear;

  @NonNull
  public final TextView topicMsgText;

  @NonNull
  public final TextView topicMsgTimeText;

  @NonNull
  public final TextView topicUnReadCountText;

  private MainMessageFragBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attentionMsgLinear, @NonNull TextView attentionText,
      @NonNull TextView attentionTimeText, @NonNull TextView attentionUnReadCountText,
      @NonNull TextView statusText, @NonNull LinearLayout topicMsgLinear,
      @NonNull TextView topicMsgText, @NonNull TextView topicMsgTimeText,
      @NonNull TextView topicUnReadCountText) {
    this.rootView = rootView;
    this.attentionMsgLinear = attentionMsgLinear;
    this.attentionText = attentionText;
    this.attentionTimeText = attentionTimeText;
    this.attentionUnReadCountText = attentionUnReadCountText;
    this.statusText = statusText;
    this.topicMsgLinear = topicMsgLinear;
    this.topicMsgText = topicMsgText;
    this.topicMsgTimeText = topicMsgTimeText;
    this.topicUnReadCountText = topicUnReadCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMessageFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static MainMessageFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs, while
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.main_message_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order below and throws on the first one missing; the final cast
   * throws ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static MainMessageFragBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.attentionMsgLinear;
      LinearLayout attentionMsgLinear = ViewBindings.findChildViewById(rootView, id);
      if (attentionMsgLinear == null) {
        break missingId;
      }

      id = R.id.attentionText;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.attentionTimeText;
      TextView attentionTimeText = ViewBindings.findChildViewById(rootView, id);
      if (attentionTimeText == null) {
        break missingId;
      }

      id = R.id.attentionUnReadCountText;
      TextView attentionUnReadCountText = ViewBindings.findChildViewById(rootView, id);
      if (attentionUnReadCountText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.topicMsgLinear;
      LinearLayout topicMsgLinear = ViewBindings.findChildViewById(rootView, id);
      if (topicMsgLinear == null) {
        break missingId;
      }

      id = R.id.topicMsgText;
      TextView topicMsgText = ViewBindings.findChildViewById(rootView, id);
      if (topicMsgText == null) {
        break missingId;
      }

      id = R.id.topicMsgTimeText;
      TextView topicMsgTimeText = ViewBindings.findChildViewById(rootView, id);
      if (topicMsgTimeText == null) {
        break missingId;
      }

      id = R.id.topicUnReadCountText;
      TextView topicUnReadCountText = ViewBindings.findChildViewById(rootView, id);
      if (topicUnReadCountText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the constructor does no further checks.
      return new MainMessageFragBinding((LinearLayout) rootView, attentionMsgLinear, attentionText,
          attentionTimeText, attentionUnReadCountText, statusText, topicMsgLinear, topicMsgText,
          topicMsgTimeText, topicUnReadCountText);
    }
    // Converts the numeric id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
