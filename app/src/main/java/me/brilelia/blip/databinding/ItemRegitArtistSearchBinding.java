/*
 * Binds item_regit_artist_search, a ConstraintLayout root holding an inner ConstraintLayout and a
 * search image. inflate creates the layout, and bind finds the two children by id, returning a
 * binding only when both exist.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * <p>The UI Model of the cell item {@code item_regit_artist_search.xml}.
 */
public final class ItemRegitArtistSearchBinding implements ViewBinding {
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
     * UI Model object. ImageView.
     */
    @NonNull
    public final ImageView ivSearch;

    /**
     * Private; bind is the only caller, and only after both lookups succeed.
     */
    private ItemRegitArtistSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ImageView ivSearch) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivSearch = ivSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegitArtistSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_* attributes on the root are not resolved and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegitArtistSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so attaching happens only through addView below. That call needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_regit_artist_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegitArtistSearchBinding bind(@NonNull View rootView) {
        int id;
        // clMain is looked up before ivSearch. If both are absent, clMain's id is the one
        // reported.
        missingId: {
            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
            return new ItemRegitArtistSearchBinding((ConstraintLayout) rootView, clMain, ivSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
