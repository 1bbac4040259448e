/*
 * Binds one inflated item_common_space layout whose root is exposed both through getRoot and as
 * clMain, with no child views. inflate inflates the layout and passes the root to bind, which
 * performs no child lookups. So the only ways to fail are a null root, a root that is not a
 * ConstraintLayout, or a null parent with attachToParent set to true.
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

public final class ItemCommonSpaceBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;

    private ItemCommonSpaceBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain) {
        this.rootView = rootView;
        this.clMain = clMain;
    }

    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_common_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonSpaceBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation and does not stop a null argument at runtime. This check
        // turns a null root into a NullPointerException whose message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is some other view type; otherwise root and clMain
        // end up as the same object.
        androidx.constraintlayout.widget.ConstraintLayout clMain = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        return new ItemCommonSpaceBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clMain);
    }
}
