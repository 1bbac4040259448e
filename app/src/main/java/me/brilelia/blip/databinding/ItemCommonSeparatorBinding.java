/*
 * Binds one inflated item_common_separator layout, exposing its ConstraintLayout root as clMain
 * and one child View as vBg. inflate inflates the layout without attaching it during inflation,
 * optionally adds it to a parent, and passes the root to bind. bind requires the root to be a
 * ConstraintLayout and R.id.vBg to exist below it; otherwise it throws.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemCommonSeparatorBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;

    @NonNull
    public final android.view.View vBg;

    private ItemCommonSeparatorBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                       @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain,
                                       @NonNull android.view.View vBg) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonSeparatorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Attachment is never requested from the inflater, so the root is what gets bound. addView
        // below attaches it, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_common_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonSeparatorBinding bind(@NonNull View rootView) {
        int id;
        // This cast throws ClassCastException for a root of any other type, before vBg is searched
        // for.
        androidx.constraintlayout.widget.ConstraintLayout clMain = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        missingId:
        {
            id = R.id.vBg;
            android.view.View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            return new ItemCommonSeparatorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clMain,
                    vBg);
        }

        // Reached only when vBg was not found; id still holds R.id.vBg, and the message uses its
        // resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
