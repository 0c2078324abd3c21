/*
 * Turns the msg_att_new_list_activity layout into typed references to nine views: five bar views,
 * a RecyclerView, two ImageViews, and a SmartRefreshLayout from the scwang smart refresh library.
 * inflate builds the tree and bind resolves each view by id in a fixed order. If any lookup fails,
 * bind throws a NullPointerException naming that id instead of returning an instance. Every field
 * is final, so an instance stays bound to the one tree it was created from.
 */
package com.pribelix.driftingbottle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.TextViewMiddleBold;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * msg_att_new_list_activity
 **/
public final class MsgAttNewListActivityBinding implements ViewBinding {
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

    /**
     * The RecyclerView is taken as found. Its adapter and layout manager are left for the caller
     * to set.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView refreshArrowImage;

    @NonNull
    public final ImageView refreshImage;

    /**
     * Only the SmartRefreshLayout type is checked here. Any refresh listeners are left to the
     * caller.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Takes its views in bind's order. The two ImageViews share a type, so swapping
     * refreshArrowImage and refreshImage would compile but exchange their roles.
     */
    private MsgAttNewListActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barBack,
            @NonNull RelativeLayout barRel, @NonNull LinearLayout barRight, @NonNull TextView barRightText,
            @NonNull TextViewMiddleBold barTitle, @NonNull RecyclerView recyclerView,
            @NonNull ImageView refreshArrowImage, @NonNull ImageView refreshImage,
            @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.barBack = barBack;
        this.barRel = barRel;
        this.barRight = barRight;
        this.barRightText = barRightText;
        this.barTitle = barTitle;
        this.recyclerView = recyclerView;
        this.refreshArrowImage = refreshArrowImage;
        this.refreshImage = refreshImage;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgAttNewListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the layout's root element without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgAttNewListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false, so the inflater returns the layout root that bind expects.
        // Attaching to parent, if requested, follows as a separate step.
        View root = inflater.inflate(R.layout.msg_att_new_list_activity, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgAttNewListActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block whose break carries the current id to the error path. Because id is set
        // before every lookup, a missing recyclerView leaves id equal to R.id.recyclerView.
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshArrowImage;
            ImageView refreshArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (refreshArrowImage == null) {
                break missingId;
            }

            id = R.id.refreshImage;
            ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
            if (refreshImage == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            // Declared as SmartRefreshLayout, so a view with this id of another type fails with
            // ClassCastException rather than the missing-view exception.
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // All nine views were found. The bound root must itself be a LinearLayout for the cast
            // to succeed.
            return new MsgAttNewListActivityBinding((LinearLayout) rootView, barBack, barRel, barRight, barRightText,
                    barTitle, recyclerView, refreshArrowImage, refreshImage, smartRefreshLayout);
        }
        // Maps the remaining id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
