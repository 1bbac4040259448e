/*
 * Binds the item_laboratory_music_ranking_empty layout, whose ConstraintLayout root carries two
 * text views. An inflate call creates the tree and hands it to bind. bind resolves tvDesc and then
 * tvTitle, and the first one missing aborts construction with a NullPointerException naming its
 * id. clMain and the private root field refer to one object.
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
 * The class is final and its constructor is private, so bind and the two inflate overloads are the
 * only ways to obtain an instance.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratoryMusicRankingEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private ItemLaboratoryMusicRankingEmptyBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemLaboratoryMusicRankingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratoryMusicRankingEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached manually afterwards rather than by the inflater, so the value
        // returned here is always the inflated root and never the parent.
        View root = inflater.inflate(R.layout.item_laboratory_music_ranking_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratoryMusicRankingEmptyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is aliased as clMain with no lookup, so only the two text views can be
            // reported as missing.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // tvTitle is checked only after tvDesc is found. If both are absent, the message names
            // tvDesc.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemLaboratoryMusicRankingEmptyBinding((ConstraintLayout) rootView, clMain,
                    tvDesc, tvTitle);
        }
        // The labeled block is left without returning only when a lookup failed, and id still
        // holds that failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
