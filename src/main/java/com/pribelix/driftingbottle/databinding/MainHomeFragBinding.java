/*
 * Binds the home screen layout, whose top element is a RelativeLayout. It exposes background
 * images, a hole image, the text views lyPlay, lyStart, lyStop and ceshi, and several containers
 * for the bottle actions. inflate builds the tree and always hands it to bind, which resolves
 * fourteen views by id plus the root itself. bind stops at the first absent view. The root is
 * exposed twice: through getRoot() and as rootRel, both pointing to the same RelativeLayout.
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

public final class MainHomeFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgGsImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView bottleHoleText;

  @NonNull
  public final TextView ceshi;

  @NonNull
  public final ImageView holeImage;

  @NonNull
  public final TextView lyPlay;

  @NonNull
  public final TextView lyStart;

  @NonNull
  public final TextView lyStop;

  @NonNull
  public final RelativeLayout rootRel;

  @NonNull
  public final LinearLayout throwBottleHoleLinear;

  @NonNull
  public final LinearLayout throwBottleLinear;

  @NonNull
  public final TextView throwBottleText;

  @NonNull
  public final LinearLayout throwBottleTimeLinear;

  @NonNull
  public final LinearLayout throwLinear;

  @NonNull
  public final LinearLayout upBottleLinear;

  /**
   * Private so that every field, including rootRel, comes from bind; rootRel always receives the
   * same object as rootView.
   */
  private MainHomeFragBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgGsImage,
      @NonNull ImageView bgImage, @NonNull TextView bottleHoleText, @NonNull TextView ceshi,
      @NonNull ImageView holeImage, @NonNull TextView lyPlay, @NonNull TextView lyStart,
      @NonNull TextView lyStop, @NonNull RelativeLayout rootRel,
      @NonNull LinearLayout throwBottleHoleLinear, @NonNull LinearLayout throwBottleLinear,
      @NonNull TextView throwBottleText, @NonNull LinearLayout throwBottleTimeLinear,
      @NonNull LinearLayout throwLinear, @NonNull LinearLayout upBottleLinear) {
    this.rootView = rootView;
    this.bgGsImage = bgGsImage;
    this.bgImage = bgImage;
    this.bottleHoleText = bottleHoleText;
    this.ceshi = ceshi;
    this.holeImage = holeImage;
    this.lyPlay = lyPlay;
    this.lyStart = lyStart;
    this.lyStop = lyStop;
    this.rootRel = rootRel;
    this.throwBottleHoleLinear = throwBottleHoleLinear;
    this.throwBottleLinear = throwBottleLinear;
    this.throwBottleText = throwBottleText;
    this.throwBottleTimeLinear = throwBottleTimeLinear;
    this.throwLinear = throwLinear;
    this.upBottleLinear = upBottleLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout parameters, and the
    // attachment step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_home_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming exactly the view that was missing.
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

      id = R.id.bottleHoleText;
      TextView bottleHoleText = ViewBindings.findChildViewById(rootView, id);
      if (bottleHoleText == null) {
        break missingId;
      }

      id = R.id.ceshi;
      TextView ceshi = ViewBindings.findChildViewById(rootView, id);
      if (ceshi == null) {
        break missingId;
      }

      id = R.id.holeImage;
      ImageView holeImage = ViewBindings.findChildViewById(rootView, id);
      if (holeImage == null) {
        break missingId;
      }

      id = R.id.lyPlay;
      TextView lyPlay = ViewBindings.findChildViewById(rootView, id);
      if (lyPlay == null) {
        break missingId;
      }

      id = R.id.lyStart;
      TextView lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.lyStop;
      TextView lyStop = ViewBindings.findChildViewById(rootView, id);
      if (lyStop == null) {
        break missingId;
      }

      // rootRel is not looked up by id; it is the root view cast directly. This cast runs after
      // the first eight lookups, so a root of another type throws ClassCastException only when
      // bgGsImage through lyStop were all found; otherwise the missing-view exception comes first.
      RelativeLayout rootRel = (RelativeLayout) rootView;

      id = R.id.throwBottleHoleLinear;
      // The throw-bottle containers are searched independently under rootView; whether one sits
      // inside another is not checked here.
      LinearLayout throwBottleHoleLinear = ViewBindings.findChildViewById(rootView, id);
      if (throwBottleHoleLinear == null) {
        break missingId;
      }

      id = R.id.throwBottleLinear;
      LinearLayout throwBottleLinear = ViewBindings.findChildViewById(rootView, id);
      if (throwBottleLinear == null) {
        break missingId;
      }

      id = R.id.throwBottleText;
      TextView throwBottleText = ViewBindings.findChildViewById(rootView, id);
      if (throwBottleText == null) {
        break missingId;
      }

      id = R.id.throwBottleTimeLinear;
      LinearLayout throwBottleTimeLinear = ViewBindings.findChildViewById(rootView, id);
      if (throwBottleTimeLinear == null) {
        break missingId;
      }

      id = R.id.throwLinear;
      LinearLayout throwLinear = ViewBindings.findChildViewById(rootView, id);
      if (throwLinear == null) {
        break missingId;
      }

      id = R.id.upBottleLinear;
      LinearLayout upBottleLinear = ViewBindings.findChildViewById(rootView, id);
      if (upBottleLinear == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rootRel, so later code may use
      // either one interchangeably.
      return new MainHomeFragBinding((RelativeLayout) rootView, bgGsImage, bgImage, bottleHoleText,
          ceshi, holeImage, lyPlay, lyStart, lyStop, rootRel, throwBottleHoleLinear,
          throwBottleLinear, throwBottleText, throwBottleTimeLinear, throwLinear, upBottleLinear);
    }
    // Only a break reaches here, with id holding the first unresolved view. If lyStart were
    // absent, the message would end in id/lyStart, and lyStop, the root cast and the later
    // containers would all be skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
