/*
 * Binds item_regit_artist_title, whose root doubles as clMain and holds a title and a subtitle
 * TextView. bind looks up only the two text views by id; it returns a binding when both exist and
 * throws otherwise.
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
 * <p>The UI Model of the cell item {@code item_regit_artist_title.xml}.
 */
public final class ItemRegitArtistTitleBinding implements ViewBinding {
    /**
     * The root view; the same object as clMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * UI Model. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clMain;

    /**
     * UI Model. TextView.
     */
    @NonNull
    public final TextView tvSubTitle;

    /**
     * UI Model. TextView.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind passes the root twice, as rootView and as clMain.
     */
    private ItemRegitArtistTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegitArtistTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes stay unresolved and the view is
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegitArtistTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, and it throws NullPointerException for
        // a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_regit_artist_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegitArtistTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clMain is the root itself, so no id is set yet. The only breaks follow the two
            // lookups, so id is always assigned when the block is left. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and clMain receive the same instance.
            return new ItemRegitArtistTitleBinding((ConstraintLayout) rootView, clMain, tvSubTitle,
                    tvTitle);
        }
        // id holds tvSubTitle's id if both text views are absent, since tvSubTitle is searched
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
