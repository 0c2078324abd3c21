/*
 * Binds the main_me_frag layout: bind looks up every required child of an inflated RelativeLayout
 * root by id, and the private constructor stores each one in a final field, so callers reach views
 * without further findViewById calls. Both inflate overloads end in bind. Whichever entry point is
 * used, a layout lacking any listed id fails at once with a NullPointerException naming that id,
 * rather than later when the view is first used. The getRoot view and the public rootView field
 * hold the same object, the root passed to bind. Instances hold no state beyond these view
 * references and never change after construction.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zy.view.RelativeLayoutAnim;

/**
 * Holds direct references to the views of one inflated main_me_frag tree; its constructor is
 * private, so the static bind method is the only way an instance is made.
 */
public final class MainMeFragBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which bind fills with the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView attText;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextViewMiddleBold bottleHoleCountText;

  @NonNull
  public final RelativeLayoutAnim bottleHoleRel;

  @NonNull
  public final TextViewMiddleBold bottleTimeCountText;

  @NonNull
  public final RelativeLayoutAnim bottleTimeRel;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout headLinear;

  @NonNull
  public final TextViewMiddleBold kefuCountText;

  @NonNull
  public final RelativeLayoutAnim kefuRel;

  @NonNull
  public final TextViewMiddleBold limitCountText;

  @NonNull
  public final RelativeLayoutAnim limitRel;

  @NonNull
  public final TextView loginHintText;

  @NonNull
  public final LinearLayout mutualFollowLinear;

  @NonNull
  public final TextView mutualFollowText;

  @NonNull
  public final LinearLayout myAttLinear;

  @NonNull
  public final LinearLayout myFansLinear;

  @NonNull
  public final LinearLayout myFkLinear;

  @NonNull
  public final LinearLayout myZanLinear;

  @NonNull
  public final TextView nameText;

  /**
   * Not searched for by id like the other fields: bind passes the root view itself, cast to
   * RelativeLayout, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView seeMeText;

  @NonNull
  public final TextView setBtnText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView userDescText;

  @NonNull
  public final TextView zanText;

  /**
   * Stores the arguments unchanged and performs no null checks, relying on bind having already
   * rejected any missing view.
   */
  private MainMeFragBinding(@NonNull RelativeLayout rootView_, @NonNull TextView attText,
      @NonNull ImageView bgImage, @NonNull TextViewMiddleBold bottleHoleCountText,
      @NonNull RelativeLayoutAnim bottleHoleRel,
      @NonNull TextViewMiddleBold bottleTimeCountText, @NonNull RelativeLayoutAnim bottleTimeRel,
      @NonNull Button clearBtn, @NonNull TextView fansText, @NonNull FlexboxLayout flexboxLayout,
      @NonNull ImageView headImage, @NonNull LinearLayout headLinear,
      @NonNull TextViewMiddleBold kefuCountText, @NonNull RelativeLayoutAnim kefuRel,
      @NonNull TextViewMiddleBold limitCountText, @NonNull RelativeLayoutAnim limitRel,
      @NonNull TextView loginHintText, @NonNull LinearLayout mutualFollowLinear,
      @NonNull TextView mutualFollowText, @NonNull LinearLayout myAttLinear,
      @NonNull LinearLayout myFansLinear, @NonNull LinearLayout myFkLinear,
      @NonNull LinearLayout myZanLinear, @NonNull TextView nameText,
      @NonNull RelativeLayout rootView, @NonNull TextView seeMeText, @NonNull TextView setBtnText,
      @NonNull TextView sexText, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView userDescText, @NonNull TextView zanText) {
    this.rootView_ = rootView_;
    this.attText = attText;
    this.bgImage = bgImage;
    this.bottleHoleCountText = bottleHoleCountText;
    this.bottleHoleRel = bottleHoleRel;
    this.bottleTimeCountText = bottleTimeCountText;
    this.bottleTimeRel = bottleTimeRel;
    this.clearBtn = clearBtn;
    this.fansText = fansText;
    this.flexboxLayout = flexboxLayout;
    this.headImage = headImage;
    this.headLinear = headLinear;
    this.kefuCountText = kefuCountText;
    this.kefuRel = kefuRel;
    this.limitCountText = limitCountText;
    this.limitRel = limitRel;
    this.loginHintText = loginHintText;
    this.mutualFollowLinear = mutualFollowLinear;
    this.mutualFollowText = mutualFollowText;
    this.myAttLinear = myAttLinear;
    this.myFansLinear = myFansLinear;
    this.myFkLinear = myFkLinear;
    this.myZanLinear = myZanLinear;
    this.nameText = nameText;
    this.rootView = rootView;
    this.seeMeText = seeMeText;
    this.setBtnText = setBtnText;
    this.sexText = sexText;
    this.smartRefreshLayout = smartRefreshLayout;
    this.userDescText = userDescText;
    this.zanText = zanText;
  }

  /**
   * Returns the same root view that bind received; no lookup is done here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static MainMeFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates main_me_frag and binds it; when attachToParent is true, parent must be non-null
   * because the root is added to it with addView.
   */
  @NonNull
  public static MainMeFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type, while still returning the root itself rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.main_me_frag, parent, false);
    // Attaching manually after inflation keeps the returned view the layout root in both cases;
    // addView places it last among the parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and builds the binding, throwing
   * instead of returning a partial binding if any lookup returns null. rootView must be a
   * RelativeLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static MainMeFragBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // The labeled block ends in a return, so the error code after it is reached only through a
    // break from a failed lookup.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found; with several views missing, the first in this order is reported.
      id = R.id.attText;
      TextView attText = ViewBindings.findChildViewById(rootView, id);
      if (attText == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bottleHoleCountText;
      // The generic lookup casts to the declared type, so a view under this id that is not a
      // TextViewMiddleBold throws ClassCastException instead of breaking out.
      TextViewMiddleBold bottleHoleCountText = ViewBindings.findChildViewById(rootView, id);
      if (bottleHoleCountText == null) {
        break missingId;
      }

      id = R.id.bottleHoleRel;
      RelativeLayoutAnim bottleHoleRel = ViewBindings.findChildViewById(rootView, id);
      if (bottleHoleRel == null) {
        break missingId;
      }

      id = R.id.bottleTimeCountText;
      TextViewMiddleBold bottleTimeCountText = ViewBindings.findChildViewById(rootView, id);
      if (bottleTimeCountText == null) {
        break missingId;
      }

      id = R.id.bottleTimeRel;
      RelativeLayoutAnim bottleTimeRel = ViewBindings.findChildViewById(rootView, id);
      if (bottleTimeRel == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      Button clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.fansText;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headLinear;
      LinearLayout headLinear = ViewBindings.findChildViewById(rootView, id);
      if (headLinear == null) {
        break missingId;
      }

      id = R.id.kefuCountText;
      TextViewMiddleBold kefuCountText = ViewBindings.findChildViewById(rootView, id);
      if (kefuCountText == null) {
        break missingId;
      }

      id = R.id.kefuRel;
      RelativeLayoutAnim kefuRel = ViewBindings.findChildViewById(rootView, id);
      if (kefuRel == null) {
        break missingId;
      }

      id = R.id.limitCountText;
      TextViewMiddleBold limitCountText = ViewBindings.findChildViewById(rootView, id);
      if (limitCountText == null) {
        break missingId;
      }

      id = R.id.limitRel;
      RelativeLayoutAnim limitRel = ViewBindings.findChildViewById(rootView, id);
      if (limitRel == null) {
        break missingId;
      }

      id = R.id.loginHintText;
      TextView loginHintText = ViewBindings.findChildViewById(rootView, id);
      if (loginHintText == null) {
        break missingId;
      }

      id = R.id.mutualFollowLinear;
      LinearLayout mutualFollowLinear = ViewBindings.findChildViewById(rootView, id);
      if (mutualFollowLinear == null) {
        break missingId;
      }

      id = R.id.mutualFollowText;
      TextView mutualFollowText = ViewBindings.findChildViewById(rootView, id);
      if (mutualFollowText == null) {
        break missingId;
      }

      id = R.id.myAttLinear;
      LinearLayout myAttLinear = ViewBindings.findChildViewById(rootView, id);
      if (myAttLinear == null) {
        break missingId;
      }

      id = R.id.myFansLinear;
      LinearLayout myFansLinear = ViewBindings.findChildViewById(rootView, id);
      if (myFansLinear == null) {
        break missingId;
      }

      id = R.id.myFkLinear;
      LinearLayout myFkLinear = ViewBindings.findChildViewById(rootView, id);
      if (myFkLinear == null) {
        break missingId;
      }

      id = R.id.myZanLinear;
      LinearLayout myZanLinear = ViewBindings.findChildViewById(rootView, id);
      if (myZanLinear == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, so there is no null check; this cast
      // is where a root that is not a RelativeLayout fails.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.seeMeText;
      TextView seeMeText = ViewBindings.findChildViewById(rootView, id);
      if (seeMeText == null) {
        break missingId;
      }

      id = R.id.setBtnText;
      TextView setBtnText = ViewBindings.findChildViewById(rootView, id);
      if (setBtnText == null) {
        break missingId;
      }

      id = R.id.sexText;
      TextView sexText = ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.userDescText;
      TextView userDescText = ViewBindings.findChildViewById(rootView, id);
      if (userDescText == null) {
        break missingId;
      }

      id = R.id.zanText;
      TextView zanText = ViewBindings.findChildViewById(rootView, id);
      if (zanText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as the getRoot
      // value and once as rootView1 for the public rootView field.
      return new MainMeFragBinding((RelativeLayout) rootView, attText, bgImage, bottleHoleCountText,
          bottleHoleRel, bottleTimeCountText, bottleTimeRel, clearBtn, fansText, flexboxLayout,
          headImage, headLinear, kefuCountText, kefuRel, limitCountText, limitRel, loginHintText,
          mutualFollowLinear, mutualFollowText, myAttLinear, myFansLinear, myFkLinear, myZanLinear,
          nameText, rootView1, seeMeText, setBtnText, sexText, smartRefreshLayout, userDescText,
          zanText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never see a binding with null fields; the
    // exception signals that the layout and this binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
