/*
 * Binds item_regit_artist_search_empty, where the only child looked up is a title TextView. With a
 * single lookup, bind checks it directly instead of using a labeled block.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * <p>The UI Model of the cell item {@code item_regit_artist_search_empty.xml}.
 */
public final class ItemRegitArtistSearchEmptyBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * UI Model. TextView.
     */
    @NonNull
    public final TextView tvTitle;

    private ItemRegitArtistSearchEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegitArtistSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegitArtistSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; addView below does that, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_regit_artist_search_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegitArtistSearchEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        // A missing title is reported by resource name through a NullPointerException, never by
        // returning null.
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ItemRegitArtistSearchEmptyBinding((ConstraintLayout) rootView, tvTitle);
    }
}
