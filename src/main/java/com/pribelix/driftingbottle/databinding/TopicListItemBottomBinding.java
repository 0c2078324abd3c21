/*
 * Binds the views of topic_list_item_bottom, a layout that is inflated straight into a
 * caller-supplied parent rather than built as a standalone tree. inflate adds the layout's views
 * to parent and then binds against parent itself, so getRoot returns that parent and the five
 * required views are looked up under it. Like the other bindings, bind stops at the first missing
 * view and throws a NullPointerException that carries its resource name.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class TopicListItemBottomBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were inflated into, not
   * a view owned by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout evaLinear;

  @NonNull
  public final TextView evaText;

  @NonNull
  public final TextView lookAllEvaText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView zanText;

  private TopicListItemBottomBinding(@NonNull View rootView, @NonNull LinearLayout evaLinear,
      @NonNull TextView evaText, @NonNull TextView lookAllEvaText, @NonNull TextView moreText,
      @NonNull TextView zanText) {
    this.rootView = rootView;
    this.evaLinear = evaLinear;
    this.evaText = evaText;
    this.lookAllEvaText = lookAllEvaText;
    this.moreText = moreText;
    this.zanText = zanText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no standalone overload and no attach flag, because the layout's views must be placed
   * into an existing parent.
   */
  @NonNull
  public static TopicListItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here at runtime with an
    // exception naming the argument, before any inflation.
    if (parent == null) {
      NullPointerException npe = new NullPointerException("parent");
      throw npe;
    }
    // Inflating with a non-null parent and no attach flag adds the views to parent, which is why
    // bind is then run on parent rather than on a new root.
    inflater.inflate(R.layout.topic_list_item_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static TopicListItemBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view that was missing, so the message names
    // the first absent view in this order: evaLinear, evaText, lookAllEvaText, moreText, zanText.
    missingId: {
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

      id = R.id.zanText;
      TextView zanText = ViewBindings.findChildViewById(rootView, id);
      if (zanText == null) {
        break missingId;
      }

      // rootView is stored without a cast, since any View can act as the container.
      return new TopicListItemBottomBinding(rootView, evaLinear, evaText, lookAllEvaText, moreText,
          zanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
