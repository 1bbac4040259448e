/*
 * Binds the item_laboratory_sns_follower_title layout, which exposes only its ConstraintLayout
 * root. The inflate overloads create the tree and pass it to bind. bind rejects a null root and
 * casts it, since there are no child views to look up.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;

/**
 * View binding for item_laboratory_sns_follower_title.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratorySnsFollowerTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemLaboratorySnsFollowerTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLaboratorySnsFollowerTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratorySnsFollowerTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root comes back here because the inflater does not attach. It is added to
        // parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_laboratory_sns_follower_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratorySnsFollowerTitleBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast, because casting null succeeds, and
        // produce a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the layout's root is not a ConstraintLayout, this throws ClassCastException.
        return new ItemLaboratorySnsFollowerTitleBinding((ConstraintLayout) rootView);
    }
}
