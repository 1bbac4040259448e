/*
 * Holds typed references to the thirteen views of the item_share_card_music_ranking layout: the
 * root as clMain, four nested ConstraintLayouts, three images, four texts and one plain View.
 * Inflation passes the root to bind, which casts it, looks up the twelve children by ID in a fixed
 * order, and throws a NullPointerException naming the first absent one. Otherwise it returns a
 * holder whose fields never change. The root is reachable both through getRoot and through clMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemShareCardMusicRankingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, taken from the root by cast rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clRank;

    @NonNull
    public final ConstraintLayout clRankDown;

    @NonNull
    public final ConstraintLayout clRankSame;

    @NonNull
    public final ConstraintLayout clRankUp;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivService;

    @NonNull
    public final ImageView ivUp;

    @NonNull
    public final TextView tvDown;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvNowRank;

    @NonNull
    public final TextView tvUp;

    /**
     * Typed only as View, so callers cast for anything subclass-specific.
     */
    @NonNull
    public final View vLine;

    /**
     * Private; the parameter order must match the call in bind, where many arguments share a type
     * and a swap would still compile.
     */
    private ItemShareCardMusicRankingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clRank,
            @NonNull ConstraintLayout clRankDown, @NonNull ConstraintLayout clRankSame,
            @NonNull ConstraintLayout clRankUp, @NonNull ImageView ivDown,
            @NonNull ImageView ivService, @NonNull ImageView ivUp, @NonNull TextView tvDown,
            @NonNull TextView tvNew, @NonNull TextView tvNowRank, @NonNull TextView tvUp,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.clRank = clRank;
        this.clRankDown = clRankDown;
        this.clRankSame = clRankSame;
        this.clRankUp = clRankUp;
        this.ivDown = ivDown;
        this.ivService = ivService;
        this.ivUp = ivUp;
        this.tvDown = tvDown;
        this.tvNew = tvNew;
        this.tvNowRank = tvNowRank;
        this.tvUp = tvUp;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareCardMusicRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareCardMusicRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root for bind; the parent, if given, only
        // supplies layout params, and attaching is done in the next step.
        View root = inflater.inflate(R.layout.item_share_card_music_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareCardMusicRankingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout raises
            // ClassCastException even when required children are also missing. A root of the right
            // type then goes on to the ID checks.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // id holds the ID being tried; at a break it names the first absent view, so with ivUp
            // and tvNew both missing, the message names ivUp.
            id = R.id.clRank;
            ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
            if (clRank == null) {
                break missingId;
            }

            id = R.id.clRankDown;
            ConstraintLayout clRankDown = ViewBindings.findChildViewById(rootView, id);
            if (clRankDown == null) {
                break missingId;
            }

            id = R.id.clRankSame;
            ConstraintLayout clRankSame = ViewBindings.findChildViewById(rootView, id);
            if (clRankSame == null) {
                break missingId;
            }

            id = R.id.clRankUp;
            ConstraintLayout clRankUp = ViewBindings.findChildViewById(rootView, id);
            if (clRankUp == null) {
                break missingId;
            }

            id = R.id.ivDown;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.ivService;
            // The declared type sets the cast of the generic lookup, so an element with this ID
            // that is not an ImageView raises ClassCastException instead of the missing-view
            // error.
            ImageView ivService = ViewBindings.findChildViewById(rootView, id);
            if (ivService == null) {
                break missingId;
            }

            id = R.id.ivUp;
            ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.tvDown;
            TextView tvDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDown == null) {
                break missingId;
            }

            id = R.id.tvNew;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tvNowRank;
            TextView tvNowRank = ViewBindings.findChildViewById(rootView, id);
            if (tvNowRank == null) {
                break missingId;
            }

            id = R.id.tvUp;
            TextView tvUp = ViewBindings.findChildViewById(rootView, id);
            if (tvUp == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Casting rootView again gives the same object as clMain, so both references point to
            // one view.
            return new ItemShareCardMusicRankingBinding((ConstraintLayout) rootView, clMain, clRank,
                    clRankDown, clRankSame, clRankUp, ivDown, ivService, ivUp, tvDown, tvNew,
                    tvNowRank, tvUp, vLine);
        }
        // The message names the ID in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
