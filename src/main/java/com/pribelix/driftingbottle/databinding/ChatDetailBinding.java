/*
 * Holds typed references to every view of the chat detail screen's layout, so callers reach them
 * as fields instead of looking each one up by ID. Callers get an instance from one of the two
 * inflate methods or from bind, and both inflate methods end in bind. bind looks up 18 child views
 * by ID in a fixed order and hands them to the private constructor along with the root. If any one
 * is absent it throws at once naming that ID, so an instance that exists always has every field
 * non-null.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot(). The public rootView field holds this same object,
   * because bind passes the root to the constructor twice, once for each field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout barBack;

  @NonNull
  public final RelativeLayout barRel;

  @NonNull
  public final LinearLayout barRight;

  @NonNull
  public final TextViewMiddleBold barTitle;

  @NonNull
  public final ImageView bgGsImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView bottleDetailCloseImage;

  @NonNull
  public final LinearLayout bottleDetailLinear;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout editLinear;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up as a child: bind casts the root itself into this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView sexAndAgeText;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Space statusSpace;

  @NonNull
  public final TextView submitText;

  private ChatDetailBinding(@NonNull RelativeLayout rootView_, @NonNull LinearLayout barBack,
      @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight,
      @NonNull TextViewMiddleBold barTitle, @NonNull ImageView bgGsImage,
      @NonNull ImageView bgImage, @NonNull ImageView bottleDetailCloseImage,
      @NonNull LinearLayout bottleDetailLinear, @NonNull TextView contentText,
      @NonNull EditText edit, @NonNull LinearLayout editLinear, @NonNull ImageView headImage,
      @NonNull TextView nameText, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootView, @NonNull TextView sexAndAgeText,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Space statusSpace,
      @NonNull TextView submitText) {
    this.rootView_ = rootView_;
    this.barBack = barBack;
    this.barRel = barRel;
    this.barRight = barRight;
    this.barTitle = barTitle;
    this.bgGsImage = bgGsImage;
    this.bgImage = bgImage;
    this.bottleDetailCloseImage = bottleDetailCloseImage;
    this.bottleDetailLinear = bottleDetailLinear;
    this.contentText = contentText;
    this.edit = edit;
    this.editLinear = editLinear;
    this.headImage = headImage;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.sexAndAgeText = sexAndAgeText;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusSpace = statusSpace;
    this.submitText = submitText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add it to a
   * container itself.
   */
  @NonNull
  public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called on it. With
   * false, parent is only passed through to the inflater and may be null.
   */
  @NonNull
  public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached here; attaching is done separately below, so
    // inflate can hand the new layout root, not the parent, to bind.
    View root = inflater.inflate(R.layout.chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves the child views of the new root; this can throw if the layout lacks any of the
    // required IDs.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a RelativeLayout, or the casts below throw
   * ClassCastException. Lookups run in field order, so when several views are absent the message
   * names the first one checked.
   */
  @NonNull
  public static ChatDetailBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so on exit from the block it names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run in which
    // every view is found reaches the return inside it.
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

      id = R.id.barTitle;
      TextViewMiddleBold barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.bgGsImage;
      ImageView bgGsImage = ViewBindings.findChildViewById(rootView, id);
      if (bgGsImage == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bottleDetailCloseImage;
      ImageView bottleDetailCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (bottleDetailCloseImage == null) {
        break missingId;
      }

      id = R.id.bottleDetailLinear;
      LinearLayout bottleDetailLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottleDetailLinear == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editLinear;
      LinearLayout editLinear = ViewBindings.findChildViewById(rootView, id);
      if (editLinear == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself fills the rootView field, so no lookup and no null check is done for it.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.sexAndAgeText;
      TextView sexAndAgeText = ViewBindings.findChildViewById(rootView, id);
      if (sexAndAgeText == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.statusSpace;
      Space statusSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusSpace == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Reached only when all 17 looked-up views are non-null; the root is passed both as
      // rootView_ and, through rootView1, as rootView.
      return new ChatDetailBinding((RelativeLayout) rootView, barBack, barRel, barRight, barTitle,
          bgGsImage, bgImage, bottleDetailCloseImage, bottleDetailLinear, contentText, edit,
          editLinear, headImage, nameText, recyclerView, rootView1, sexAndAgeText, smartRefreshLayout,
          statusSpace, submitText);
    }
    // The ID is turned back into its resource name for the message. For example, if barBack and
    // barRel are found but barRight is not, id still equals R.id.barRight and the message ends
    // with its name in the form package:id/barRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
