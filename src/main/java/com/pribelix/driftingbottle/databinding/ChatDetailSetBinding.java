/*
 * Holds typed references to the 15 views of the chat settings screen: a title bar, profile texts
 * and image, action texts and four switches. Callers get an instance through inflate or bind. bind
 * looks each view up by ID in alphabetical field order and passes all of them with the root to the
 * private constructor. A missing ID stops the process at once with a NullPointerException naming
 * that ID, so every field of a built instance is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;
import com.zy.view.ZySwitchView;

public final class ChatDetailSetBinding implements ViewBinding {
  /**
   * The layout root. It is named rootView without a suffix because, unlike the other chat
   * bindings, no child here uses the ID rootView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * addBlackListSwitch, noDisturbSwitch, refuseChatSwitch and topSetSwitch are all of type
   * ZySwitchView. bind fails if the layout declares any of them as a different view class.
   */
  @NonNull
  public final ZySwitchView addBlackListSwitch;

  @NonNull
  public final LinearLayout barBack;

  @NonNull
  public final RelativeLayout barRel;

  @NonNull
  public final LinearLayout barRight;

  /**
   * Held in addition to its barRight container, so callers can change the text without searching
   * inside barRight.
   */
  @NonNull
  public final TextView barRightText;

  @NonNull
  public final TextViewMiddleBold barTitle;

  @NonNull
  public final TextView bgImageSetText;

  @NonNull
  public final TextView clearAllChatRecordText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ZySwitchView noDisturbSwitch;

  @NonNull
  public final ZySwitchView refuseChatSwitch;

  @NonNull
  public final TextView remarkNameText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final ZySwitchView topSetSwitch;

  private ChatDetailSetBinding(@NonNull LinearLayout rootView,
      @NonNull ZySwitchView addBlackListSwitch, @NonNull LinearLayout barBack,
      @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight,
      @NonNull TextView barRightText, @NonNull TextViewMiddleBold barTitle,
      @NonNull TextView bgImageSetText, @NonNull TextView clearAllChatRecordText,
      @NonNull ImageView headImage, @NonNull TextView nameText,
      @NonNull ZySwitchView noDisturbSwitch, @NonNull ZySwitchView refuseChatSwitch,
      @NonNull TextView remarkNameText, @NonNull TextView reportText,
      @NonNull ZySwitchView topSetSwitch) {
    this.rootView = rootView;
    this.addBlackListSwitch = addBlackListSwitch;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barRightText = barRightText;
    this.barTitle = barTitle;
    this.bgImageSetText = bgImageSetText;
    this.clearAllChatRecordText = clearAllChatRecordText;
    this.headImage = headImage;
    this.nameText = nameText;
    this.noDisturbSwitch = noDisturbSwitch;
    this.refuseChatSwitch = refuseChatSwitch;
    this.remarkNameText = remarkNameText;
    this.reportText = reportText;
    this.topSetSwitch = topSetSwitch;
  }

  /**
   * Returns the root as a LinearLayout, the type of this layout's top view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the result is unattached and the caller places getRoot() into a
   * container.
   */
  @NonNull
  public static ChatDetailSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added with
   * parent.addView, which requires a non-null parent.
   */
  @NonNull
  public static ChatDetailSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_detail_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout at construction throws ClassCastException for any other root type.
   * Lookups stop at the first miss, so later views are not checked once one is absent.
   */
  @NonNull
  public static ChatDetailSetBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names exactly the view that was not found.
    int id;
    // Any break from this block skips the return and falls through to the exception.
    missingId: {
      // First of 15 lookups; the order only decides which ID is reported when more than one is
      // missing.
      id = R.id.addBlackListSwitch;
      ZySwitchView addBlackListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (addBlackListSwitch == null) {
        break missingId;
      }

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

      id = R.id.bgImageSetText;
      TextView bgImageSetText = ViewBindings.findChildViewById(rootView, id);
      if (bgImageSetText == null) {
        break missingId;
      }

      id = R.id.clearAllChatRecordText;
      TextView clearAllChatRecordText = ViewBindings.findChildViewById(rootView, id);
      if (clearAllChatRecordText == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.noDisturbSwitch;
      ZySwitchView noDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.refuseChatSwitch;
      ZySwitchView refuseChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (refuseChatSwitch == null) {
        break missingId;
      }

      id = R.id.remarkNameText;
      TextView remarkNameText = ViewBindings.findChildViewById(rootView, id);
      if (remarkNameText == null) {
        break missingId;
      }

      id = R.id.reportText;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.topSetSwitch;
      ZySwitchView topSetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topSetSwitch == null) {
        break missingId;
      }

      // Reached only when all 15 lookups returned views, in the same order as the constructor
      // parameters.
      return new ChatDetailSetBinding((LinearLayout) rootView, addBlackListSwitch, barBack, barRel,
          barRight, barRightText, barTitle, bgImageSetText, clearAllChatRecordText, headImage,
          nameText, noDisturbSwitch, refuseChatSwitch, remarkNameText, reportText, topSetSwitch);
    }
    // For example, if every view through noDisturbSwitch is found but refuseChatSwitch is not, id
    // equals R.id.refuseChatSwitch and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
