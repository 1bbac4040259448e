/*
 * Holds the views of item_regit_artist_suggest: an inner ConstraintLayout, a card, an image and a
 * plain view under a ConstraintLayout root. inflate builds the layout and calls bind. bind looks
 * up four descendants by id in field order and takes the root itself as clParent. It returns a
 * binding only when all four are found; otherwise it throws with the first missing id's name.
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

/**
 * <p>The UI Model of the cell item {@code item_regit_artist_suggest.xml}.
 */
public final class ItemRegitArtistSuggestBinding implements ViewBinding {
    /**
     * Root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clMain;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clParent;

    /**
     * UI Model object. CardView.
     */
    @NonNull
    public final CardView cvMain;

    /**
     * UI Model object. ImageView.
     */
    @NonNull
    public final ImageView ivMain;

    /**
     * UI Model object. View.
     */
    @NonNull
    public final View vMain;

    /**
     * Private; bind supplies every view, with the root passed for both rootView and clParent.
     */
    private ItemRegitArtistSuggestBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
            @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull View vMain) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.clParent = clParent;
        this.cvMain = cvMain;
        this.ivMain = ivMain;
        this.vMain = vMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Identical to clParent, since bind passes the same root for both.
        return rootView;
    }

    @NonNull
    public static ItemRegitArtistSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so its layout_* attributes are not resolved and
        // it is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegitArtistSuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here. Attaching is done by addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_regit_artist_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegitArtistSuggestBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned before every lookup, a break leaves it holding the id that
        // failed. For example, with ivMain absent it holds R.id.ivMain, even if vMain is absent
        // too.
        missingId: {
            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            // Taking the root as clParent throws ClassCastException if rootView is not a
            // ConstraintLayout.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.vMain;
            View vMain = ViewBindings.findChildViewById(rootView, id);
            if (vMain == null) {
                break missingId;
            }

            return new ItemRegitArtistSuggestBinding(clParent, clMain, clParent, cvMain, ivMain,
                    vMain);
        }
        // Only reached through a break, so id is always set to a looked-up id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
