/*
 * Turns the me_info_modify_intro layout into references to its two required views, a count
 * TextView and an EditText. inflate builds the tree and bind resolves the views. A missing view
 * makes bind throw a NullPointerException naming its id instead of returning an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

/**
 * me_info_modify_intro
 **/
public final class MeInfoModifyIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final EditText editText;

    /**
     * Private, so instances come only from bind after both lookups have succeeded.
     */
    private MeInfoModifyIntroBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
            @NonNull EditText editText) {
        this.rootView = rootView;
        this.countText = countText;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeInfoModifyIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeInfoModifyIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so bind receives the layout root rather than parent. Attaching to parent is
        // done afterwards, only when attachToParent is true.
        View root = inflater.inflate(R.layout.me_info_modify_intro, parent, false);
        if (attachToParent) {
            // parent must not be null if attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeInfoModifyIntroBinding bind(@NonNull View rootView) {
        int id;
        // countText is looked up before editText, so if both are missing the exception names
        // countText.
        missingId: {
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

            // Both views were found. The root is cast to LinearLayout, which fails with
            // ClassCastException for any other root type.
            return new MeInfoModifyIntroBinding((LinearLayout) rootView, countText, editText);
        }
        // Turns the id left in id into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
