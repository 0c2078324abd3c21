/*
 * Turns the me_info_modify_sex layout into typed references to nine views: five bar views plus a
 * TextView and a LinearLayout for each of two choices. Both inflate overloads funnel into bind,
 * which is the only place instances are created. bind looks the views up in a fixed order and
 * stops at the first absent one. It then throws a NullPointerException with that view's resource
 * name, so a partly bound instance never exists.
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

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;

/**
 * me_info_modify_sex
 **/
public final class MeInfoModifySexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout barBack;

    @NonNull
    public final RelativeLayout barRel;

    @NonNull
    public final LinearLayout barRight;

    @NonNull
    public final TextView barRightText;

    @NonNull
    public final TextViewMiddleBold barTitle;

    @NonNull
    public final TextView manLineText;

    @NonNull
    public final LinearLayout manLinear;

    @NonNull
    public final TextView womanLineText;

    @NonNull
    public final LinearLayout womanLinear;

    /**
     * Receives the views in bind's lookup order. Because manLineText and womanLineText share a
     * type, as do manLinear and womanLinear, a swapped call would compile but reverse the two
     * choices.
     */
    private MeInfoModifySexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
            @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight, @NonNull TextView barRightText,
            @NonNull TextViewMiddleBold barTitle, @NonNull TextView manLineText, @NonNull LinearLayout manLinear,
            @NonNull TextView womanLineText, @NonNull LinearLayout womanLinear) {
        this.rootView = rootView;
        this.barBack = barBack;
        this.barRel = barRel;
        this.barRight = barRight;
        this.barRightText = barRightText;
        this.barTitle = barTitle;
        this.manLineText = manLineText;
        this.manLinear = manLinear;
        this.womanLineText = womanLineText;
        this.womanLinear = womanLinear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeInfoModifySexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller adds getRoot() to a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeInfoModifySexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses false so the inflater returns the layout root. Returning parent would make bind
        // search the wrong tree and fail the LinearLayout cast if parent is another type.
        View root = inflater.inflate(R.layout.me_info_modify_sex, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeInfoModifySexBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id before every lookup lets the code after this block report exactly which
        // view ended the search. For example, with the bar views and manLineText present but
        // manLinear absent, id is R.id.manLinear.
        missingId: {
            id = R.id.barBack;
            // Bar views are checked first. A layout lacking the bar therefore reports barBack even
            // if the choice views are also missing.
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

            id = R.id.barRightText;
            TextView barRightText = ViewBindings.findChildViewById(rootView, id);
            if (barRightText == null) {
                break missingId;
            }

            id = R.id.barTitle;
            TextViewMiddleBold barTitle = ViewBindings.findChildViewById(rootView, id);
            if (barTitle == null) {
                break missingId;
            }

            id = R.id.manLineText;
            TextView manLineText = ViewBindings.findChildViewById(rootView, id);
            if (manLineText == null) {
                break missingId;
            }

            id = R.id.manLinear;
            LinearLayout manLinear = ViewBindings.findChildViewById(rootView, id);
            if (manLinear == null) {
                break missingId;
            }

            id = R.id.womanLineText;
            TextView womanLineText = ViewBindings.findChildViewById(rootView, id);
            if (womanLineText == null) {
                break missingId;
            }

            id = R.id.womanLinear;
            LinearLayout womanLinear = ViewBindings.findChildViewById(rootView, id);
            if (womanLinear == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast requires a LinearLayout root.
            return new MeInfoModifySexBinding((LinearLayout) rootView, barBack, barRel, barRight, barRightText, barTitle,
                    manLineText, manLinear, womanLineText, womanLinear);
        }
        // Converts the failing id into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
