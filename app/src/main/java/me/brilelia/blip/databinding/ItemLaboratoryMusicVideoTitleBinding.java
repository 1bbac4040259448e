/*
 * Binds the item_laboratory_music_video_title layout, which exposes no child views, only its
 * ConstraintLayout root through getRoot. inflate creates the tree and passes it to bind. bind
 * checks the root for null and casts it.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;

/**
 * View binding for item_laboratory_music_video_title.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratoryMusicVideoTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemLaboratoryMusicVideoTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLaboratoryMusicVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratoryMusicVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not asked to attach, so the root itself comes back. It is added to
        // parent afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_laboratory_music_video_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratoryMusicVideoTitleBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would use rootView before the cast, and casting null
        // succeeds in Java. Without this check, a null root would yield a binding whose getRoot
        // returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ItemLaboratoryMusicVideoTitleBinding((ConstraintLayout) rootView);
    }
}
