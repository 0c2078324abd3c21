/*
 * Turns the me_info_modify_name layout into typed references to seven views. Five of them are the
 * bar views also found in the birthday and sex bindings, and the other two are a count TextView
 * and an EditText. inflate creates the tree and passes its root to bind. bind resolves each view
 * by id, building an instance only when all are present and otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * me_info_modify_name
 **/
public final class MeInfoModifyNameBinding implements ViewBinding {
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
    public final TextView countText;

    @NonNull
    public final EditText editText;

    /**
     * Parameter order matches the order bind passes the found views in. Swapping two of the same
     * type would compile silently.
     */
    private MeInfoModifyNameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
            @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight, @NonNull TextView barRightText,
            @NonNull TextViewMiddleBold barTitle, @NonNull TextView countText, @NonNull EditText editText) {
        this.rootView = rootView;
        this.barBack = barBack;
        this.barRel = barRel;
        this.barRight = barRight;
        this.barRightText = barRightText;
        this.barTitle = barTitle;
        this.countText = countText;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeInfoModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are produced for the layout's root element.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeInfoModifyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so the return value is the layout root, not parent, which keeps the
        // argument to bind correct.
        View root = inflater.inflate(R.layout.me_info_modify_name, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeInfoModifyNameBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so leaving this block through break carries the
        // failing id to the code below. For example, if only editText is missing, id equals
        // R.id.editText.
        missingId: {
            id = R.id.barBack;
            // Lookups search beneath rootView, so the root's own id is never matched here.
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

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Every required view exists. The cast needs the bound root to be a LinearLayout.
            return new MeInfoModifyNameBinding((LinearLayout) rootView, barBack, barRel, barRight, barRightText,
                    barTitle, countText, editText);
        }
        // Resolves the failing numeric id into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view with NullPointerException, so that is the type a caller must
        // catch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
