/*
 * Turns the me_info_modify_content layout into eleven typed view references held in final fields.
 * The inflate overloads create the tree and defer to bind. bind checks each id in a fixed order
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * id it could not find. Nothing in the class changes after construction, so one instance stays
 * tied to the tree it was bound to.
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
 * me_info_modify_content
 **/
public final class MeInfoModifyContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView birthdayImage;

    @NonNull
    public final LinearLayout birthdayLinear;

    @NonNull
    public final TextView birthdayText;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final TextView headImageText;

    @NonNull
    public final LinearLayout nameLinear;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final ImageView sexImage;

    @NonNull
    public final LinearLayout sexLinear;

    @NonNull
    public final TextView sexText;

    /**
     * Takes its arguments in the same order bind supplies them. Several parameters share a type
     * (four TextViews, three ImageViews, three LinearLayouts), so a reordered call would still
     * compile but wire fields to the wrong views.
     */
    private MeInfoModifyContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView birthdayImage,
            @NonNull LinearLayout birthdayLinear, @NonNull TextView birthdayText, @NonNull ImageView headImage,
            @NonNull TextView headImageText, @NonNull LinearLayout nameLinear, @NonNull TextView nameText,
            @NonNull TextView percentText, @NonNull ImageView sexImage, @NonNull LinearLayout sexLinear,
            @NonNull TextView sexText) {
        this.rootView = rootView;
        this.birthdayImage = birthdayImage;
        this.birthdayLinear = birthdayLinear;
        this.birthdayText = birthdayText;
        this.headImage = headImage;
        this.headImageText = headImageText;
        this.nameLinear = nameLinear;
        this.nameText = nameText;
        this.percentText = percentText;
        this.sexImage = sexImage;
        this.sexLinear = sexLinear;
        this.sexText = sexText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeInfoModifyContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller is responsible for adding
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeInfoModifyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the layout root, which is what bind
        // expects. Attaching, when requested, happens as a separate step.
        View root = inflater.inflate(R.layout.me_info_modify_content, parent, false);
        if (attachToParent) {
            // Dereferences parent, so a null parent combined with attachToParent true throws
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeInfoModifyContentBinding bind(@NonNull View rootView) {
        int id;
        // The break target. Because id is assigned before every lookup, the code after this block
        // always knows which lookup failed.
        missingId: {
            id = R.id.birthdayImage;
            // The ids are checked alphabetically, from birthdayImage to sexText. When several
            // views are missing, only the alphabetically first is reported. For example, if both
            // headImage and sexText are absent, the message names headImage.
            ImageView birthdayImage = ViewBindings.findChildViewById(rootView, id);
            if (birthdayImage == null) {
                break missingId;
            }

            id = R.id.birthdayLinear;
            LinearLayout birthdayLinear = ViewBindings.findChildViewById(rootView, id);
            if (birthdayLinear == null) {
                break missingId;
            }

            id = R.id.birthdayText;
            TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
            if (birthdayText == null) {
                break missingId;
            }

            id = R.id.headImage;
            ImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.headImageText;
            TextView headImageText = ViewBindings.findChildViewById(rootView, id);
            if (headImageText == null) {
                break missingId;
            }

            id = R.id.nameLinear;
            LinearLayout nameLinear = ViewBindings.findChildViewById(rootView, id);
            if (nameLinear == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.percentText;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.sexImage;
            ImageView sexImage = ViewBindings.findChildViewById(rootView, id);
            if (sexImage == null) {
                break missingId;
            }

            id = R.id.sexLinear;
            LinearLayout sexLinear = ViewBindings.findChildViewById(rootView, id);
            if (sexLinear == null) {
                break missingId;
            }

            id = R.id.sexText;
            TextView sexText = ViewBindings.findChildViewById(rootView, id);
            if (sexText == null) {
                break missingId;
            }

            // All eleven views were found. The cast requires the bound root to be a LinearLayout.
            return new MeInfoModifyContentBinding((LinearLayout) rootView, birthdayImage, birthdayLinear, birthdayText,
                    headImage, headImageText, nameLinear, nameText, percentText, sexImage, sexLinear, sexText);
        }
        // Maps the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, not a resource exception, so a caller
        // that handles a missing view has to catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
