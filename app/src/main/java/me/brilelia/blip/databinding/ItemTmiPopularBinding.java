/*
 * Binds the item_tmi_popular layout's views to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * checks each required child, casts the root to ConstraintLayout, and only then calls the private
 * constructor, which just stores the references. Any missing child makes bind throw instead of
 * returning a partly filled binding, so every public field is non-null whenever an instance
 * exists. getRoot hands back the root of that one inflated tree.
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

public final class ItemTmiPopularBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivQuotes;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vComment;

    @NonNull
    public final View vLike;

    @NonNull
    public final View vMark;

    @NonNull
    public final View vMarkSpace;

    /**
     * The constructor is private so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private ItemTmiPopularBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull ConstraintLayout clParent, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
            @NonNull ImageView ivMark, @NonNull ImageView ivQuotes, @NonNull ImageView ivShare,
            @NonNull TextView tvCommentCount, @NonNull TextView tvDesc, @NonNull TextView tvLikeCount,
            @NonNull TextView tvTitle, @NonNull View vComment, @NonNull View vLike, @NonNull View vMark,
            @NonNull View vMarkSpace) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.clParent = clParent;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.ivMark = ivMark;
        this.ivQuotes = ivQuotes;
        this.ivShare = ivShare;
        this.tvCommentCount = tvCommentCount;
        this.tvDesc = tvDesc;
        this.tvLikeCount = tvLikeCount;
        this.tvTitle = tvTitle;
        this.vComment = vComment;
        this.vLike = vLike;
        this.vMark = vMark;
        this.vMarkSpace = vMarkSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTmiPopularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTmiPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attachToParent is true, so the parent only supplies layout
        // params. With true, LayoutInflater would return the parent, but bind needs the inflated
        // root, so attaching is done separately below.
        View root = inflater.inflate(R.layout.item_tmi_popular, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if bind throws while attachToParent is true, the new view is
        // already in parent.
        return bind(root);
    }

    @NonNull
    public static ItemTmiPopularBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // Each failed lookup leaves this labelled block with id still set to the id it was
        // searching for. Reaching the return at the end means every view was found.
        missingId: {
            id = R.id.clMain;
            // findChildViewById searches below the root, not the root itself, and returns null
            // instead of throwing when no view matches.
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            // The cast comes after the clMain check. So a missing clMain is reported as
            // NullPointerException first, and a root of another type then fails here before any
            // later child is checked.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.ivComment;
            ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ivMark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.ivQuotes;
            ImageView ivQuotes = ViewBindings.findChildViewById(rootView, id);
            if (ivQuotes == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tvCommentCount;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vComment;
            View vComment = ViewBindings.findChildViewById(rootView, id);
            if (vComment == null) {
                break missingId;
            }

            id = R.id.vLike;
            View vLike = ViewBindings.findChildViewById(rootView, id);
            if (vLike == null) {
                break missingId;
            }

            id = R.id.vMark;
            View vMark = ViewBindings.findChildViewById(rootView, id);
            if (vMark == null) {
                break missingId;
            }

            id = R.id.vMarkSpace;
            View vMarkSpace = ViewBindings.findChildViewById(rootView, id);
            if (vMarkSpace == null) {
                break missingId;
            }

            // This cast repeats the one that produced clParent, so the rootView and clParent
            // arguments are the same object.
            return new ItemTmiPopularBinding((ConstraintLayout) rootView, clMain, clParent, ivComment, ivLike, ivMark,
                    ivQuotes, ivShare, tvCommentCount, tvDesc, tvLikeCount, tvTitle, vComment, vLike, vMark, vMarkSpace);
        }
        // id holds the last value assigned before the break. For example, if tvDesc is the first
        // view missing, id is R.id.tvDesc and getResourceName returns its full package:type/name
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups run in field order, so only the first missing view is named in the message, even
        // if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
