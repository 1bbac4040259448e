/*
 * Binds one inflated item_common_fanlog_image layout and exposes its ConstraintLayout root, a
 * CardView, two ImageViews, three TextViews and a plain View as final fields. The inflate
 * overloads inflate the layout and hand its root to bind. bind casts the root and then looks up
 * the seven children in a fixed order. The binding is created only once all seven are found;
 * otherwise bind throws, naming the first ID that was not found. Callers hold the binding and read
 * its fields instead of calling findViewById themselves.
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

public final class ItemCommonFanlogImageBinding implements ViewBinding {

    /**
     * Same object as clMain; both come from the single cast of the root in bind.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;

    @NonNull
    public final androidx.cardview.widget.CardView cvMain;

    @NonNull
    public final android.widget.ImageView ivMain;

    @NonNull
    public final android.widget.ImageView ivOfficial;

    @NonNull
    public final android.widget.TextView tvArtist;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Typed as a plain View, so any view class carrying R.id.vLine satisfies the lookup.
     */
    @NonNull
    public final android.view.View vLine;

    private ItemCommonFanlogImageBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                         @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain,
                                         @NonNull androidx.cardview.widget.CardView cvMain,
                                         @NonNull android.widget.ImageView ivMain,
                                         @NonNull android.widget.ImageView ivOfficial,
                                         @NonNull android.widget.TextView tvArtist,
                                         @NonNull android.widget.TextView tvDesc,
                                         @NonNull android.widget.TextView tvName,
                                         @NonNull android.view.View vLine) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.cvMain = cvMain;
        this.ivMain = ivMain;
        this.ivOfficial = ivOfficial;
        this.tvArtist = tvArtist;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonFanlogImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no LayoutParams from a container at this
        // point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonFanlogImageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflation never attaches here, even when a parent is given. The parent only supplies
        // LayoutParams, and addView below attaches the item when asked. Passing true for
        // attachToParent with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_common_fanlog_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonFanlogImageBinding bind(@NonNull View rootView) {
        int id;
        // The root itself is the view exposed as clMain. A root that is not a ConstraintLayout
        // throws ClassCastException here, before any child lookup.
        androidx.constraintlayout.widget.ConstraintLayout clMain = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        // id is updated before every search, so breaking out leaves it at the ID that failed. For
        // example, if cvMain, ivMain and ivOfficial are found but tvArtist is not, id is
        // R.id.tvArtist when the exception below is built.
        missingId:
        {
            id = R.id.cvMain;
            androidx.cardview.widget.CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivMain;
            android.widget.ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.ivOfficial;
            android.widget.ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
            if (ivOfficial == null) {
                break missingId;
            }

            id = R.id.tvArtist;
            android.widget.TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            android.widget.TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vLine;
            android.view.View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new ItemCommonFanlogImageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clMain,
                    cvMain, ivMain, ivOfficial, tvArtist, tvDesc, tvName, vLine);
        }

        // The message uses the resource name of the failed ID rather than its number, taken from
        // the root's Resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
