/*
 * Holds typed references to the card, the plus icon and two plain views of the
 * item_select_image_schedule_plus layout. Inflation passes the root to bind, which looks up
 * cvMain, ivPlus, vBorder and vMain in that order and throws naming the first one not found. Only
 * when all four exist does it build the holder.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemSelectImageSchedulePlusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivPlus;

    /**
     * Typed only as View, so callers get no subclass methods without a cast.
     */
    @NonNull
    public final View vBorder;

    @NonNull
    public final View vMain;

    private ItemSelectImageSchedulePlusBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvMain, @NonNull ImageView ivPlus, @NonNull View vBorder,
            @NonNull View vMain) {
        this.rootView = rootView;
        this.cvMain = cvMain;
        this.ivPlus = ivPlus;
        this.vBorder = vBorder;
        this.vMain = vMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectImageSchedulePlusBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectImageSchedulePlusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the inflated root itself; the optional parent
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.item_select_image_schedule_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectImageSchedulePlusBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single exit for every failed lookup, and id at the break names
        // the view. For example, if cvMain and ivPlus are found but vBorder is not, the message
        // names vBorder even if vMain is also missing.
        missingId: {
            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivPlus;
            ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
            if (ivPlus == null) {
                break missingId;
            }

            id = R.id.vBorder;
            View vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            id = R.id.vMain;
            View vMain = ViewBindings.findChildViewById(rootView, id);
            if (vMain == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, else ClassCastException.
            return new ItemSelectImageSchedulePlusBinding((ConstraintLayout) rootView, cvMain,
                    ivPlus, vBorder, vMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
