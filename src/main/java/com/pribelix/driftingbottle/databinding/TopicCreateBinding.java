/*
 * Binds the topic_create layout to typed fields under a LinearLayout root. The inflate overloads
 * lead to bind, which checks each required child in turn and builds the binding only when all six
 * are present. The first absent child is reported by resource name in a NullPointerException.
 * Every field is final and set once in the private constructor.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class TopicCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barBack;

  @NonNull
  public final TextView barRight;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView countLimitText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private TopicCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView barBack,
      @NonNull TextView barRight, @NonNull TextView barTitle, @NonNull EditText contentEdit,
      @NonNull TextView countLimitText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.barRight = barRight;
    this.barTitle = barTitle;
    this.contentEdit = contentEdit;
    this.countLimitText = countLimitText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.topic_create, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup, the break skips the return and leaves id at the failing view's id. If
    // only recyclerView is missing, the five earlier lookups succeed and id ends as
    // R.id.recyclerView.
    missingId: {
      id = R.id.barBack;
      TextView barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.barRight;
      TextView barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.countLimitText;
      TextView countLimitText = ViewBindings.findChildViewById(rootView, id);
      if (countLimitText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is looked up like any other view, so a layout that lacks it fails binding
      // rather than producing a null field.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TopicCreateBinding((LinearLayout) rootView, barBack, barRight, barTitle,
          contentEdit, countLimitText, recyclerView);
    }
    // Converts the id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
