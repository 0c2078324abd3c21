/*
 * Binds the community screen layout, whose top element is a RelativeLayout. It exposes a
 * ViewPager, an indicator container and several tab texts, each paired with a line view. inflate
 * creates the tree and passes it to bind, or callers pass an existing root to bind. bind searches
 * ten ids in a fixed order, and the first absent one aborts the whole binding with an exception
 * naming it. The class holds nothing but final references to those views and exposes no behaviour
 * of its own.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pribelix.driftingbottle.R;

public final class MainCommunityFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attText;

  @NonNull
  public final TextView attTextLine;

  @NonNull
  public final TextView createTopicText;

  @NonNull
  public final LinearLayout indicatorLinear;

  @NonNull
  public final TextView newText;

  @NonNull
  public final TextView newTextLine;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tjText;

  @NonNull
  public final TextView tjTextLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the only caller, after every argument has been found under rootView.
   */
  private MainCommunityFragBinding(@NonNull RelativeLayout rootView, @NonNull TextView attText,
      @NonNull TextView attTextLine, @NonNull TextView createTopicText,
      @NonNull LinearLayout indicatorLinear, @NonNull TextView newText,
      @NonNull TextView newTextLine, @NonNull TextView statusText, @NonNull TextView tjText,
      @NonNull TextView tjTextLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.attText = attText;
    this.attTextLine = attTextLine;
    this.createTopicText = createTopicText;
    this.indicatorLinear = indicatorLinear;
    this.newText = newText;
    this.newTextLine = newTextLine;
    this.statusText = statusText;
    this.tjText = tjText;
    this.tjTextLine = tjTextLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCommunityFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment; the caller adds getRoot()
    // to its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCommunityFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is used for layout parameters, and the
    // following check attaches it only on request. A null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.main_community_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCommunityFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes them, and id is updated before each search
      // so that a break always leaves it naming the view that failed.
      id = R.id.attText;
      TextView attText = ViewBindings.findChildViewById(rootView, id);
      if (attText == null) {
        break missingId;
      }

      id = R.id.attTextLine;
      TextView attTextLine = ViewBindings.findChildViewById(rootView, id);
      if (attTextLine == null) {
        break missingId;
      }

      id = R.id.createTopicText;
      TextView createTopicText = ViewBindings.findChildViewById(rootView, id);
      if (createTopicText == null) {
        break missingId;
      }

      id = R.id.indicatorLinear;
      // indicatorLinear and viewPager are bound separately, and nothing here ties the number of
      // indicator children to the pager's pages.
      LinearLayout indicatorLinear = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLinear == null) {
        break missingId;
      }

      id = R.id.newText;
      TextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = R.id.newTextLine;
      TextView newTextLine = ViewBindings.findChildViewById(rootView, id);
      if (newTextLine == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tjText;
      TextView tjText = ViewBindings.findChildViewById(rootView, id);
      if (tjText == null) {
        break missingId;
      }

      id = R.id.tjTextLine;
      TextView tjTextLine = ViewBindings.findChildViewById(rootView, id);
      if (tjTextLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten views were found, but the cast still requires the top element to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new MainCommunityFragBinding((RelativeLayout) rootView, attText, attTextLine,
          createTopicText, indicatorLinear, newText, newTextLine, statusText, tjText, tjTextLine,
          viewPager);
    }
    // Reached only by a break. For example, if newText is absent, id holds R.id.newText and the
    // message ends in id/newText. newTextLine, statusText, tjText, tjTextLine and viewPager are
    // then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
