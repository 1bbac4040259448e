/*
 * Binds the item_laboratory_music_video_empty layout, a ConstraintLayout root with a description
 * and a title text view. Each inflate path creates the tree and calls bind. bind aliases the root
 * as clMain and resolves tvDesc before tvTitle. The first one absent stops construction with a
 * NullPointerException naming its id.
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
 * View binding for item_laboratory_music_video_empty.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratoryMusicVideoEmptyBinding implements ViewBinding {
    /**
     * The object getRoot returns. After bind it is identical to clMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private ItemLaboratoryMusicVideoEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLaboratoryMusicVideoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument overload never attaches, and its root receives no LayoutParams from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratoryMusicVideoEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflated root, not the parent, reaches bind. The root
        // is attached afterwards only when requested.
        View root = inflater.inflate(R.layout.item_laboratory_music_video_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratoryMusicVideoEmptyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is reused as clMain, so a non-ConstraintLayout root throws
            // ClassCastException before either text view is searched for.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // This lookup runs only when tvDesc was found. If both views are missing, only tvDesc
            // is reported.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemLaboratoryMusicVideoEmptyBinding((ConstraintLayout) rootView, clMain,
                    tvDesc, tvTitle);
        }
        // id still holds the id of the failed lookup, and getResourceName converts it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
