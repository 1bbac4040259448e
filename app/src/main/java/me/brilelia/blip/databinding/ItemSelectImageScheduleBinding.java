/*
 * Holds typed references to the card and two images of the item_select_image_schedule layout.
 * Inflation hands the root to bind, which looks up cvMain, ivDelete and ivMain in that order and
 * throws on the first absent one. Otherwise it returns a holder whose fields never change, and
 * bind can also be called on a view inflated elsewhere.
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

public final class ItemSelectImageScheduleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMain;

    private ItemSelectImageScheduleBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvMain, @NonNull ImageView ivDelete, @NonNull ImageView ivMain) {
        this.rootView = rootView;
        this.cvMain = cvMain;
        this.ivDelete = ivDelete;
        this.ivMain = ivMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectImageScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectImageScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root, which bind needs; attaching by
        // hand follows.
        View root = inflater.inflate(R.layout.item_select_image_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectImageScheduleBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the ID that failed, so with both ivDelete and ivMain missing,
        // the exception names ivDelete.
        missingId: {
            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemSelectImageScheduleBinding((ConstraintLayout) rootView, cvMain, ivDelete,
                    ivMain);
        }
        // getResourceName gives the ID in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
