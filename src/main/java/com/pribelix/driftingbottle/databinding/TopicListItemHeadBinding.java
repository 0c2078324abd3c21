/*
 * Binds topic_list_item_head in the same way as the bottom section: the layout is inflated into an
 * existing parent, and that parent becomes the binding's root. bind resolves the four required
 * views in a fixed order and throws a NullPointerException naming the first one it cannot find, so
 * on success every public field is non-null.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

public final class TopicListItemHeadBinding implements ViewBinding {
  /**
   * A plain View because it is the container the layout was inflated into, not a root of the
   * layout's own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private TopicListItemHeadBinding(@NonNull View rootView, @NonNull TextView contentText,
      @NonNull ImageView headImage, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.headImage = headImage;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent, so it is rejected explicitly before
    // inflating.
    if (parent == null) {
      NullPointerException npe = new NullPointerException("parent");
      throw npe;
    }
    // Adds the layout's views to parent; bind then looks up the required views under parent, which
    // also becomes getRoot.
    inflater.inflate(R.layout.topic_list_item_head, parent);
    return bind(parent);
  }

  @NonNull
  public static TopicListItemHeadBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the missing view's ID; with contentText
    // checked first, a layout missing both contentText and timeText reports contentText.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new TopicListItemHeadBinding(rootView, contentText, headImage, nameText, timeText);
    }
    // Converts the numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
