/*
 * Binds the item_laboratory_music_ranking_title layout and exposes fourteen child views: three
 * ConstraintLayout groups, three images, three text views and five plain views. inflate creates
 * the tree and passes it to bind. bind resolves every child in declaration order and stops at the
 * first absent one with a NullPointerException naming that id. Unlike the bindings that alias the
 * root as clMain, none of these fields is the root itself. The root is cast to ConstraintLayout
 * only when the binding is finally built.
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

/**
 * View binding for item_laboratory_music_ranking_title.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratoryMusicRankingTitleBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. No public field refers to the root here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once in the constructor, so after bind returns, each one
     * refers to a view found under the root.
     */
    @NonNull
    public final ConstraintLayout clFilter;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vFilter;

    @NonNull
    public final View vFilterSpace;

    @NonNull
    public final View vInfo;

    @NonNull
    public final View vInfoSpaceLeft;

    @NonNull
    public final View vInfoSpaceRight;

    /**
     * Arguments are positional and several share a type, such as the five View parameters.
     * Swapping two of the same type, for example vInfoSpaceLeft and vInfoSpaceRight, would still
     * compile and silently bind the wrong views.
     */
    private ItemLaboratoryMusicRankingTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFilter, @NonNull ConstraintLayout clHeader,
            @NonNull ConstraintLayout clInfo, @NonNull ImageView ivFilter,
            @NonNull ImageView ivInfo, @NonNull ImageView ivNew, @NonNull TextView tvDate,
            @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull View vFilter,
            @NonNull View vFilterSpace, @NonNull View vInfo, @NonNull View vInfoSpaceLeft,
            @NonNull View vInfoSpaceRight) {
        this.rootView = rootView;
        this.clFilter = clFilter;
        this.clHeader = clHeader;
        this.clInfo = clInfo;
        this.ivFilter = ivFilter;
        this.ivInfo = ivInfo;
        this.ivNew = ivNew;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.vFilter = vFilter;
        this.vFilterSpace = vFilterSpace;
        this.vInfo = vInfo;
        this.vInfoSpaceLeft = vInfoSpaceLeft;
        this.vInfoSpaceRight = vInfoSpaceRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLaboratoryMusicRankingTitleBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller is responsible for adding
        // getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratoryMusicRankingTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the inflated root is what reaches bind.
        // Attaching with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_laboratory_music_ranking_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratoryMusicRankingTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The lookups run in declaration order, and id always holds the one currently being
            // tried. For example, if ivNew is absent, clFilter through ivInfo are found, id is
            // left at R.id.ivNew, and the message names ivNew even if later views are also
            // missing.
            id = R.id.clFilter;
            ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
            if (clFilter == null) {
                break missingId;
            }

            id = R.id.clHeader;
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.clInfo;
            ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            id = R.id.ivFilter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ivNew;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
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

            // The five plain View lookups accept a view of any class with the matching id, so they
            // can fail only because the view is absent, never because of its type.
            id = R.id.vFilter;
            View vFilter = ViewBindings.findChildViewById(rootView, id);
            if (vFilter == null) {
                break missingId;
            }

            id = R.id.vFilterSpace;
            View vFilterSpace = ViewBindings.findChildViewById(rootView, id);
            if (vFilterSpace == null) {
                break missingId;
            }

            id = R.id.vInfo;
            View vInfo = ViewBindings.findChildViewById(rootView, id);
            if (vInfo == null) {
                break missingId;
            }

            id = R.id.vInfoSpaceLeft;
            View vInfoSpaceLeft = ViewBindings.findChildViewById(rootView, id);
            if (vInfoSpaceLeft == null) {
                break missingId;
            }

            id = R.id.vInfoSpaceRight;
            View vInfoSpaceRight = ViewBindings.findChildViewById(rootView, id);
            if (vInfoSpaceRight == null) {
                break missingId;
            }

            // The root is cast only here, after all fourteen lookups succeed. A root that is not a
            // ConstraintLayout therefore surfaces as ClassCastException only when every child is
            // present.
            return new ItemLaboratoryMusicRankingTitleBinding((ConstraintLayout) rootView, clFilter,
                    clHeader, clInfo, ivFilter, ivInfo, ivNew, tvDate, tvName, tvTitle, vFilter,
                    vFilterSpace, vInfo, vInfoSpaceLeft, vInfoSpaceRight);
        }
        // getResourceName resolves the failed id to its full resource name, so the exception
        // message identifies the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
