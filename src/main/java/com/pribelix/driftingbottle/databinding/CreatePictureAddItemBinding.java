/*
 * Binds the create_picture_add_item layout. Its root must be a LinearLayout that holds a
 * RelativeLayout with the id addImageRel. Both inflate overloads build the tree and pass it to
 * bind, which finds that child. The root is exposed twice: through getRoot() and through the
 * public rootView field, which refer to the same object.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class CreatePictureAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout addImageRel;

  @NonNull
  public final LinearLayout rootView;

  private CreatePictureAddItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout addImageRel, @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.addImageRel = addImageRel;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CreatePictureAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePictureAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot set to false, so the inflater can use it to make layout
    // params for the root without adding the root to it. Attaching is done by hand below, which
    // means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.create_picture_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePictureAddItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.addImageRel;
      RelativeLayout addImageRel = ViewBindings.findChildViewById(rootView, id);
      if (addImageRel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. The cast value and
      // the root stored as rootLayout are the same object.
      LinearLayout rootViewLayout = (LinearLayout) rootView;

      return new CreatePictureAddItemBinding((LinearLayout) rootView, addImageRel, rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
