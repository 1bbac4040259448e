/*
 * Binds the item_today_banner_event layout's views to typed final fields. These include a
 * CardView, images, text views and plain views. Both inflate overloads inflate the layout and pass
 * its root to bind. bind verifies every child by id, casts the root to ConstraintLayout and
 * constructs the binding only when nothing is missing. Every public field of an existing instance
 * is therefore non-null, and getRoot returns the same view as clParent.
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

public final class ItemTodayBannerEventBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBg;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBg;

    @NonNull
    public final View vMore;

    @NonNull
    public final View vShare;

    /**
     * The constructor is private and only stores references; bind has already ensured that none
     * are null.
     */
    private ItemTodayBannerEventBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
            @NonNull ConstraintLayout clParent, @NonNull CardView cvMain, @NonNull ImageView ivMain,
            @NonNull ImageView ivMark, @NonNull ImageView ivShare, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
            @NonNull View vBg, @NonNull View vMore, @NonNull View vShare) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.clParent = clParent;
        this.cvMain = cvMain;
        this.ivMain = ivMain;
        this.ivMark = ivMark;
        this.ivShare = ivShare;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
        this.vMore = vMore;
        this.vShare = vShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTodayBannerEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodayBannerEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with false, so bind gets the inflated root rather than the parent that
        // LayoutInflater would return with true.
        View root = inflater.inflate(R.layout.item_today_banner_event, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // addView has already run when bind executes, so a failing bind leaves the view inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemTodayBannerEventBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // Leaving this labelled block early carries the failed id to the error code after it.
        // Falling off the end never happens because the block ends in a return.
        missingId: {
            id = R.id.clBg;
            // findChildViewById searches beneath rootView only and returns null for an absent id.
            ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
            if (clBg == null) {
                break missingId;
            }

            // This runs after clBg is found. A missing clBg is reported first; otherwise a root of
            // another type throws ClassCastException here.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cvMain;
            // The lookup result is cast to CardView on assignment, so a view with this id of
            // another type throws ClassCastException instead of returning null.
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.ivMark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.vMore;
            View vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            id = R.id.vShare;
            View vShare = ViewBindings.findChildViewById(rootView, id);
            if (vShare == null) {
                break missingId;
            }

            // rootView cast again is the same object as clParent, so those two arguments match.
            return new ItemTodayBannerEventBinding((ConstraintLayout) rootView, clBg, clParent, cvMain, ivMain, ivMark,
                    ivShare, tvDesc, tvTitle, vBg, vMore, vShare);
        }
        // If, say, ivMark is the first view absent, id is R.id.ivMark and getResourceName gives
        // its full package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
