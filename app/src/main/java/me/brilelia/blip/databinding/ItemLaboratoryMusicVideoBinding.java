/*
 * Binds the item_laboratory_music_video layout: a ConstraintLayout root holding a RecyclerView.
 * inflate produces the tree and forwards it to bind. bind aliases the root as clMain, looks up
 * rvMain, and throws a NullPointerException naming rvMain if it is absent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * View binding for item_laboratory_music_video.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratoryMusicVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final RecyclerView rvMain;

    private ItemLaboratoryMusicVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMain) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.rvMain = rvMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLaboratoryMusicVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratoryMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below, so bind always gets the inflated root.
        // With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.item_laboratory_music_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratoryMusicVideoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Casting the root first means a root of the wrong class throws ClassCastException
            // before rvMain is searched for.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.rvMain;
            // The only child lookup. Its result is assigned as RecyclerView, so a view with this
            // id of another class fails at this assignment.
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            return new ItemLaboratoryMusicVideoBinding((ConstraintLayout) rootView, clMain, rvMain);
        }
        // Only a null rvMain leads here, so the message always names rvMain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
