/*
 * Wraps the item_translate layout. It exposes its ConstraintLayout root, stored both as rootView
 * and as clMain, plus the ImageView ivCheck and the TextView tvText. The inflate overloads end in
 * bind. bind casts the root, then looks up ivCheck and tvText in that order, and throws naming the
 * first id it cannot find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTranslateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvText;

    private ItemTranslateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull ImageView ivCheck, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivCheck = ivCheck;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_translate, parent, false);
        // When attachToParent is true, parent must be non-null. The root is added before bind, so
        // a failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTranslateBinding bind(@NonNull View rootView) {
        // The root doubles as clMain. The cast runs before either lookup, so a wrong root type
        // fails even when both children exist.
        ConstraintLayout clMain = (ConstraintLayout) rootView;

        // Set before each lookup, so after a break it names the failing view. For example, if
        // ivCheck is found and tvText is not, id is R.id.tvText.
        int id;
        missingId: {
            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new ItemTranslateBinding((ConstraintLayout) rootView, clMain, ivCheck, tvText);
        }
        // getResourceName turns the id into its package:type/name form for the message. It throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
