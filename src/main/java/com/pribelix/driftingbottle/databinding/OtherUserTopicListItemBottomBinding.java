/*
 * Binds the other_user_topic_list_item_bottom layout: a LinearLayout with six text views and one
 * nested LinearLayout, all required. inflate produces the tree and delegates to bind. bind looks
 * the seven children up in a fixed order and either builds the immutable binding or throws
 * NullPointerException with the resource name of the first absent ID.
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

public final class OtherUserTopicListItemBottomBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to LinearLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * The only child that is not a TextView; bind assigns the lookup result to a LinearLayout, so a
   * different view type under this ID fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout evaLinear;

  @NonNull
  public final TextView evaText;

  @NonNull
  public final TextView lookAllEvaText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView zanText;

  private OtherUserTopicListItemBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull LinearLayout evaLinear, @NonNull TextView evaText,
      @NonNull TextView lookAllEvaText, @NonNull TextView moreText, @NonNull TextView timeText,
      @NonNull TextView zanText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.evaLinear = evaLinear;
    this.evaText = evaText;
    this.lookAllEvaText = lookAllEvaText;
    this.moreText = moreText;
    this.timeText = timeText;
    this.zanText = zanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserTopicListItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static OtherUserTopicListItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_user_topic_list_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserTopicListItemBottomBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.evaLinear;
      LinearLayout evaLinear = ViewBindings.findChildViewById(rootView, id);
      if (evaLinear == null) {
        break missingId;
      }

      id = R.id.evaText;
      TextView evaText = ViewBindings.findChildViewById(rootView, id);
      if (evaText == null) {
        break missingId;
      }

      id = R.id.lookAllEvaText;
      TextView lookAllEvaText = ViewBindings.findChildViewById(rootView, id);
      if (lookAllEvaText == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Lookup order decides the report when several views are missing: with both timeText and
      // zanText absent, timeText is reported because it is checked first.
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.zanText;
      TextView zanText = ViewBindings.findChildViewById(rootView, id);
      if (zanText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new OtherUserTopicListItemBottomBinding((LinearLayout) rootView, contentText,
          evaLinear, evaText, lookAllEvaText, moreText, timeText, zanText);
    }
    // Builds the message from the resource name of the ID that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
