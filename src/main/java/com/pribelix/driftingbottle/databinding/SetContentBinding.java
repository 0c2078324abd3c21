/*
 * Wraps the set_content layout in an object with typed fields for eleven settings rows. These rows
 * match the ones in SetBinding, but this binding has no title-bar views and no icpLinear. inflate
 * builds the tree from set_content and passes its top view to bind. bind checks each required id
 * in alphabetical order, throwing on the first that is absent, and then constructs the binding
 * from the found views and the root cast to LinearLayout. Fields are final and assigned only in
 * the constructor.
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
import com.zy.view.ZySwitchView;

public final class SetContentBinding implements ViewBinding {
  /**
   * The top view of set_content, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountSafeText;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final TextView bufferText;

  @NonNull
  public final LinearLayout clearBufferLinear;

  /**
   * The lookup result is cast to ZySwitchView on assignment, so the view with this id must be that
   * class or a subclass.
   */
  @NonNull
  public final ZySwitchView closeOpenScreenVideoSwitch;

  @NonNull
  public final TextView goToStoreText;

  @NonNull
  public final TextView loginOutText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView servicePolicyText;

  /**
   * Called only from bind, after all eleven lookups have returned non-null views. The argument
   * order matches the alphabetical order of the lookups and must stay in step with the call in
   * bind.
   */
  private SetContentBinding(@NonNull LinearLayout rootView, @NonNull TextView accountSafeText,
      @NonNull TextView appVersionText, @NonNull TextView bufferText,
      @NonNull LinearLayout clearBufferLinear, @NonNull ZySwitchView closeOpenScreenVideoSwitch,
      @NonNull TextView goToStoreText, @NonNull TextView loginOutText,
      @NonNull TextView privacyPolicyText, @NonNull TextView privacyText,
      @NonNull TextView recommendText, @NonNull TextView servicePolicyText) {
    this.rootView = rootView;
    this.accountSafeText = accountSafeText;
    this.appVersionText = appVersionText;
    this.bufferText = bufferText;
    this.clearBufferLinear = clearBufferLinear;
    this.closeOpenScreenVideoSwitch = closeOpenScreenVideoSwitch;
    this.goToStoreText = goToStoreText;
    this.loginOutText = loginOutText;
    this.privacyPolicyText = privacyPolicyText;
    this.privacyText = privacyText;
    this.recommendText = recommendText;
    this.servicePolicyText = servicePolicyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for placing getRoot() in the view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. The returned
    // view is therefore the layout's LinearLayout root, which bind expects.
    View root = inflater.inflate(R.layout.set_content, parent, false);
    if (attachToParent) {
      // Adds the root only after it is fully inflated, so parent receives the same view that bind
      // wraps.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetContentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Because id is reassigned before each search, a break at any step leaves it naming the
      // missing view. For example, a missing goToStoreText stops the sequence after five
      // successful lookups, with id equal to R.id.goToStoreText.
      id = R.id.accountSafeText;
      TextView accountSafeText = ViewBindings.findChildViewById(rootView, id);
      if (accountSafeText == null) {
        break missingId;
      }

      id = R.id.appVersionText;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.bufferText;
      TextView bufferText = ViewBindings.findChildViewById(rootView, id);
      if (bufferText == null) {
        break missingId;
      }

      id = R.id.clearBufferLinear;
      LinearLayout clearBufferLinear = ViewBindings.findChildViewById(rootView, id);
      if (clearBufferLinear == null) {
        break missingId;
      }

      id = R.id.closeOpenScreenVideoSwitch;
      // A view with this id but of another class causes ClassCastException at this assignment, not
      // the missing-view error below.
      ZySwitchView closeOpenScreenVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (closeOpenScreenVideoSwitch == null) {
        break missingId;
      }

      id = R.id.goToStoreText;
      TextView goToStoreText = ViewBindings.findChildViewById(rootView, id);
      if (goToStoreText == null) {
        break missingId;
      }

      id = R.id.loginOutText;
      TextView loginOutText = ViewBindings.findChildViewById(rootView, id);
      if (loginOutText == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.recommendText;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.servicePolicyText;
      TextView servicePolicyText = ViewBindings.findChildViewById(rootView, id);
      if (servicePolicyText == null) {
        break missingId;
      }

      // Built only when every lookup succeeded; the cast still throws if set_content's top view is
      // not a LinearLayout.
      return new SetContentBinding((LinearLayout) rootView, accountSafeText, appVersionText,
          bufferText, clearBufferLinear, closeOpenScreenVideoSwitch, goToStoreText, loginOutText,
          privacyPolicyText, privacyText, recommendText, servicePolicyText);
    }
    // getResourceName returns the id's package:type/entry name, so the message points at the
    // layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
