/*
 * Wraps the views of the item_regit_artist_progress layout. inflate builds the view tree and hands
 * its root to bind. bind finds five ConstraintLayout descendants by id and stores them with the
 * root in final fields. bind can also be called alone on a view inflated elsewhere. Either path
 * returns a fully filled binding or throws, so callers never get one with a null view.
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

/**
 * <p>The UI Model of the cell item {@code item_regit_artist_progress.xml}.
 */
public final class ItemRegitArtistProgressBinding implements ViewBinding {
    /**
     * Root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout pgCl1;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout pgCl2;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout pgCl3;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout pgCl4;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout pgCl5;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private ItemRegitArtistProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout pgCl1, @NonNull ConstraintLayout pgCl2,
            @NonNull ConstraintLayout pgCl3, @NonNull ConstraintLayout pgCl4,
            @NonNull ConstraintLayout pgCl5) {
        this.rootView = rootView;
        this.pgCl1 = pgCl1;
        this.pgCl2 = pgCl2;
        this.pgCl3 = pgCl3;
        this.pgCl4 = pgCl4;
        this.pgCl5 = pgCl5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegitArtistProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot resolve the root's layout_* attributes against a
        // parent, and the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegitArtistProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, so the inflater only uses parent to build layout
        // parameters; attaching happens below instead. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_regit_artist_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegitArtistProgressBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that was not
        // found. Lookups run in field order, so if pgCl1 and pgCl3 are both absent only pgCl1 is
        // reported.
        missingId: {
            id = R.id.pgCl1;
            ConstraintLayout pgCl1 = ViewBindings.findChildViewById(rootView, id);
            if (pgCl1 == null) {
                break missingId;
            }

            id = R.id.pgCl2;
            ConstraintLayout pgCl2 = ViewBindings.findChildViewById(rootView, id);
            if (pgCl2 == null) {
                break missingId;
            }

            id = R.id.pgCl3;
            ConstraintLayout pgCl3 = ViewBindings.findChildViewById(rootView, id);
            if (pgCl3 == null) {
                break missingId;
            }

            id = R.id.pgCl4;
            ConstraintLayout pgCl4 = ViewBindings.findChildViewById(rootView, id);
            if (pgCl4 == null) {
                break missingId;
            }

            id = R.id.pgCl5;
            ConstraintLayout pgCl5 = ViewBindings.findChildViewById(rootView, id);
            if (pgCl5 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new ItemRegitArtistProgressBinding((ConstraintLayout) rootView, pgCl1, pgCl2,
                    pgCl3, pgCl4, pgCl5);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
