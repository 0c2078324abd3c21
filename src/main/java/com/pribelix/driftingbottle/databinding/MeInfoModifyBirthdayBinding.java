/*
 * Turns the me_info_modify_birthday layout into typed view references. Both inflate overloads
 * build the view tree and pass its root to bind, which can also be used on a tree inflated
 * elsewhere. bind looks up six required child views by id and stores them in the final fields of a
 * new instance. If any of them is absent, no instance is built; instead a NullPointerException
 * names the first missing id in lookup order. The root must be a LinearLayout because bind casts
 * it.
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
 * me_info_modify_birthday
 **/
public final class MeInfoModifyBirthdayBinding implements ViewBinding {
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
    public final TextView birthdayText;

    /**
     * Private, so every instance comes from bind after each of the six lookups has returned a
     * non-null view.
     */
    private MeInfoModifyBirthdayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
            @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight, @NonNull TextView barRightText,
            @NonNull TextViewMiddleBold barTitle, @NonNull TextView birthdayText) {
        this.rootView = rootView;
        this.barBack = barBack;
        this.barRel = barRel;
        this.barRight = barRight;
        this.barRightText = barRightText;
        this.barTitle = barTitle;
        this.birthdayText = birthdayText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeInfoModifyBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to create layout params from, so
        // layout_ attributes on the layout's root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeInfoModifyBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always false here, even when attachToParent is true. With true, the inflater would
        // return the parent instead of the layout root, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.me_info_modify_birthday, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeInfoModifyBirthdayBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so breaking out of this labeled block leaves id
        // naming the view that was not found. For example, if barBack and barRel exist but
        // barRight does not, id equals R.id.barRight on exit.
        missingId: {
            id = R.id.barBack;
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

            id = R.id.birthdayText;
            TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
            if (birthdayText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast throws ClassCastException if
            // the bound root is not a LinearLayout.
            return new MeInfoModifyBirthdayBinding((LinearLayout) rootView, barBack, barRel, barRight, barRightText,
                    barTitle, birthdayText);
        }
        // Converts the numeric id held in id back into its resource name so the message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
