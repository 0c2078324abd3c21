/*
 * Turns the msg_att_new_list_item layout into typed references to five views: a button-like
 * TextView, a description TextView, an image, an inner LinearLayout, and a name TextView. Either
 * inflate overload builds the tree and delegates to bind. bind either returns an instance holding
 * all five views or throws a NullPointerException naming the first missing id. The three-argument
 * inflate lets a caller pass a parent such as a list container without attaching the view to it.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;

/**
 * msg_att_new_list_item
 **/
public final class MsgAttNewListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView nameText;

    /**
     * Argument order follows bind's lookup order. btnText, descText and nameText share a type, so
     * a swapped call would compile but show text in the wrong views.
     */
    private MsgAttNewListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnText,
            @NonNull TextView descText, @NonNull ImageView headImage, @NonNull LinearLayout linear,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.btnText = btnText;
        this.descText = descText;
        this.headImage = headImage;
        this.linear = linear;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgAttNewListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout params are created for the layout's root element.
        // Passing the real container to the other overload keeps those attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgAttNewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the layout root as the return value. Attaching is left to the next step or
        // to the container's own code.
        View root = inflater.inflate(R.layout.msg_att_new_list_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. Otherwise this throws before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgAttNewListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so the error path names exactly the view that failed.
        // For example, if btnText is found but descText is not, id is R.id.descText.
        missingId: {
            id = R.id.btnText;
            TextView btnText = ViewBindings.findChildViewById(rootView, id);
            if (btnText == null) {
                break missingId;
            }

            id = R.id.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.headImage;
            ImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only when all five views exist. The root is cast to LinearLayout, which
            // fails for any other root type.
            return new MsgAttNewListItemBinding((LinearLayout) rootView, btnText, descText, headImage, linear,
                    nameText);
        }
        // Produces the resource name of the missing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
