/*
 * Holds typed references to the views of the item_select_image_fanlog layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by ID in a fixed order and throws a NullPointerException
 * naming the first one absent; otherwise it wraps the root and its five children in a holder whose
 * fields never change.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemSelectImageFanlogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final TextView tvCover;

    @NonNull
    public final View vBorder;

    /**
     * Private so every instance comes through bind, which has already checked that each view
     * exists.
     */
    private ItemSelectImageFanlogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvMain,
            @NonNull ImageView ivDelete, @NonNull ImageView ivMain, @NonNull TextView tvCover,
            @NonNull View vBorder) {
        this.rootView = rootView;
        this.cvMain = cvMain;
        this.ivDelete = ivDelete;
        this.ivMain = ivMain;
        this.tvCover = tvCover;
        this.vBorder = vBorder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectImageFanlogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectImageFanlogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the call returns the inflated root rather than the
        // parent; a given parent only supplies layout params, and attaching is done by hand
        // afterwards.
        View root = inflater.inflate(R.layout.item_select_image_fanlog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectImageFanlogBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last ID tried, so after a break it names the first absent view: if ivDelete
        // and tvCover are both missing, the block exits at ivDelete and the message names it.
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

            id = R.id.tvCover;
            TextView tvCover = ViewBindings.findChildViewById(rootView, id);
            if (tvCover == null) {
                break missingId;
            }

            id = R.id.vBorder;
            View vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // raises ClassCastException.
            return new ItemSelectImageFanlogBinding((ConstraintLayout) rootView, cvMain, ivDelete,
                    ivMain, tvCover, vBorder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
