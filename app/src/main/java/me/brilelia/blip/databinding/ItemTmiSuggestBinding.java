/*
 * Binds the item_tmi_suggest layout's views to typed final fields, including nested layouts,
 * images, counters and text. The inflate overloads inflate that layout and hand its root to bind.
 * bind confirms every required child exists, casts the root to ConstraintLayout and passes all
 * references to the private constructor. A binding is built only after every lookup succeeds, so
 * its public fields are all non-null. getRoot returns the root of that inflated tree.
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

public final class ItemTmiSuggestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout clMain;

    /**
     * bind takes this from the root by casting, not by id, so it is identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout clSuggest;

    @NonNull
    public final ImageView ivDisLike;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDisLikeCount;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBg;

    /**
     * Only bind calls this constructor, after every lookup has returned a non-null view. The
     * constructor does no checking of its own.
     */
    private ItemTmiSuggestBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
            @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
            @NonNull ConstraintLayout clSuggest, @NonNull ImageView ivDisLike, @NonNull ImageView ivLike,
            @NonNull ImageView ivProfile, @NonNull TextView tvDesc, @NonNull TextView tvDisLikeCount,
            @NonNull TextView tvLikeCount, @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull View vBg) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.clMain = clMain;
        this.clParent = clParent;
        this.clSuggest = clSuggest;
        this.ivDisLike = ivDisLike;
        this.ivLike = ivLike;
        this.ivProfile = ivProfile;
        this.tvDesc = tvDesc;
        this.tvDisLikeCount = tvDisLikeCount;
        this.tvLikeCount = tvLikeCount;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTmiSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTmiSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed here even when attachToParent is true, so the return value is the
        // inflated root and not the parent. The parent, if given, only provides layout params.
        View root = inflater.inflate(R.layout.item_tmi_suggest, parent, false);
        // With attachToParent true and parent null, this line throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws after addView has run, parent keeps the view it just received.
        return bind(root);
    }

    @NonNull
    public static ItemTmiSuggestBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // Every break out of this block follows an assignment to id, so the error code after the
        // block always knows which lookup failed.
        missingId: {
            id = R.id.cl1;
            // findChildViewById looks only below rootView and returns null when nothing matches. A
            // match of another type would fail the cast on assignment to this ConstraintLayout
            // variable.
            ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.cl2;
            ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
            if (cl2 == null) {
                break missingId;
            }

            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            // This cast runs after cl1, cl2 and clMain are found. If one of those is missing, the
            // NullPointerException is raised before the root type is ever checked.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.clSuggest;
            ConstraintLayout clSuggest = ViewBindings.findChildViewById(rootView, id);
            if (clSuggest == null) {
                break missingId;
            }

            id = R.id.ivDisLike;
            ImageView ivDisLike = ViewBindings.findChildViewById(rootView, id);
            if (ivDisLike == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvDisLikeCount;
            TextView tvDisLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDisLikeCount == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // Casting rootView again yields the same object as clParent, so those two constructor
            // arguments are the same view.
            return new ItemTmiSuggestBinding((ConstraintLayout) rootView, cl1, cl2, clMain, clParent, clSuggest,
                    ivDisLike, ivLike, ivProfile, tvDesc, tvDisLikeCount, tvLikeCount, tvName, tvTitle, vBg);
        }
        // For example, if cl2 is present but clMain is absent, id is R.id.clMain here and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, because the checks stop at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
