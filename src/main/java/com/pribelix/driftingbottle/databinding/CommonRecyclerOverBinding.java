/*
 * Binds a recycler view and a SmartRefreshLayout that the layout adds directly into a caller's
 * container. inflate inflates into the given parent and then binds that parent, so the binding's
 * root is the caller's container, not a new view. bind finds both children by ID and throws,
 * naming the first one missing.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommonRecyclerOverBinding implements ViewBinding {
  /**
   * The container the layout was inflated into. No cast is done on it, so any View type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private CommonRecyclerOverBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant, and it needs a parent, because the layout's views are placed
   * straight into it.
   */
  @NonNull
  public static CommonRecyclerOverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a plain message on null, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the result to that parent.
    inflater.inflate(R.layout.common_recycler_over, parent);
    // The parent is bound rather than the inflater's return value, so the lookups search the
    // parent's children.
    return bind(parent);
  }

  @NonNull
  public static CommonRecyclerOverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when both views were found. Any other children of the same parent with these
      // IDs could be matched instead.
      return new CommonRecyclerOverBinding(rootView, recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
