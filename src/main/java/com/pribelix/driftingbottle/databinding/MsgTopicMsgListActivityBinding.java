/*
 * Binds the views of the msg_topic_msg_list_activity layout to typed final fields, so callers
 * reach the bar, list and refresh views without their own lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind resolves every required child by ID in a fixed order
 * and stops at the first absent one by throwing NullPointerException with that ID's resource name.
 * The private constructor sets each field once and only bind calls it, so a binding always holds
 * all nine children.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MsgTopicMsgListActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barBack;

  @NonNull
  public final RelativeLayout barRel;

  @NonNull
  public final LinearLayout barRight;

  @NonNull
  public final TextView barRightText;

  @NonNull
  public final TextViewMiddleBold barTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshArrowImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private so that instances come only from bind, after each child has been found non-null.
   */
  private MsgTopicMsgListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barBack, @NonNull RelativeLayout barRel,
      @NonNull LinearLayout barRight, @NonNull TextView barRightText,
      @NonNull TextViewMiddleBold barTitle, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refreshArrowImage, @NonNull ImageView refreshImage,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barRightText = barRightText;
    this.barTitle = barTitle;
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
  public static MsgTopicMsgListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent supplies layout parameters for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is then called on it directly.
   */
  @NonNull
  public static MsgTopicMsgListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for the root's layout parameters, while attachment is
    // left false here and done, if asked, by the explicit addView below.
    View root = inflater.inflate(R.layout.msg_topic_msg_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgTopicMsgListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so when a lookup returns null and breaks
    // out of this labeled block, id still names the missing view; the first absent view in this
    // order is the one reported.
    missingId: {
      id = R.id.barBack;
      LinearLayout barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.barRel;
      RelativeLayout barRel = ViewBindings.findChildViewById(rootView, id);
      if (barRel == null) {
        break missingId;
      }

      id = R.id.barRight;
      LinearLayout barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.barRightText;
      TextView barRightText = ViewBindings.findChildViewById(rootView, id);
      if (barRightText == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextViewMiddleBold barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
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

      // Reached only when all nine lookups returned non-null views.
      return new MsgTopicMsgListActivityBinding((LinearLayout) rootView, barBack, barRel, barRight,
          barRightText, barTitle, recyclerView, refreshArrowImage, refreshImage,
          smartRefreshLayout);
    }
    // Example: if barBack and barRel are present but barRight is not, the third check breaks out,
    // id holds R.id.barRight, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
