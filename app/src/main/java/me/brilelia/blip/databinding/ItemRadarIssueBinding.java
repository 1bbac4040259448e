/*
 * Gives typed, non-null access to the views of the item_radar_issue layout, including a CardView
 * and a RecyclerView among plain image, text and view children. Either inflate overload builds the
 * view tree and passes its root to bind. bind casts that root to ConstraintLayout, finds each
 * required child by id in a fixed order and hands them all to the private constructor. A failed
 * lookup aborts the whole binding with a NullPointerException naming the first missing id, so
 * every public field of a returned binding refers to a real view. Fields are final and set once,
 * tying the binding to one view tree.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemRadarIssueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root view itself, set from the cast in bind, so it is the same object as
     * rootView and getRoot.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final ImageView ivSocial;

    @NonNull
    public final ImageView ivSocialBig;

    @NonNull
    public final ImageView ivTranslate;

    @NonNull
    public final ImageView ivVideo;

    /**
     * bind only finds this RecyclerView; nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvMain;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSocial;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBottomLine;

    @NonNull
    public final View vMainBg;

    @NonNull
    public final View vMainShadow;

    @NonNull
    public final View vMore;

    @NonNull
    public final View vTranslate;

    /**
     * Private so that instances come only from bind after every view has been found.
     */
    private ItemRadarIssueBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivMain,
            @NonNull ImageView ivSocial, @NonNull ImageView ivSocialBig,
            @NonNull ImageView ivTranslate, @NonNull ImageView ivVideo,
            @NonNull RecyclerView rvMain, @NonNull TextView tvDesc, @NonNull TextView tvSocial,
            @NonNull TextView tvTitle, @NonNull View vBottomLine, @NonNull View vMainBg,
            @NonNull View vMainShadow, @NonNull View vMore, @NonNull View vTranslate) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.cvMain = cvMain;
        this.ivMain = ivMain;
        this.ivSocial = ivSocial;
        this.ivSocialBig = ivSocialBig;
        this.ivTranslate = ivTranslate;
        this.ivVideo = ivVideo;
        this.rvMain = rvMain;
        this.tvDesc = tvDesc;
        this.tvSocial = tvSocial;
        this.tvTitle = tvTitle;
        this.vBottomLine = vBottomLine;
        this.vMainBg = vMainBg;
        this.vMainShadow = vMainShadow;
        this.vMore = vMore;
        this.vTranslate = vTranslate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadarIssueBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
        // root is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadarIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build LayoutParams for that
        // parent type without adding the root yet.
        View root = inflater.inflate(R.layout.item_radar_issue, parent, false);
        if (attachToParent) {
            // Adds the root by hand when requested; a null parent with attachToParent true throws
            // a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts rootView to ConstraintLayout before any lookup, so a root of another class throws
     * ClassCastException; each found child is cast to its field's type as it is assigned.
     */
    @NonNull
    public static ItemRadarIssueBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw with id still set to the id that failed.
        missingId: {
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // Lookups run in this fixed order, so if ivMain and vMore are both absent, only ivMain
            // appears in the message.
            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.ivSocial;
            ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
            if (ivSocial == null) {
                break missingId;
            }

            id = R.id.ivSocialBig;
            ImageView ivSocialBig = ViewBindings.findChildViewById(rootView, id);
            if (ivSocialBig == null) {
                break missingId;
            }

            id = R.id.ivTranslate;
            ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
            if (ivTranslate == null) {
                break missingId;
            }

            id = R.id.ivVideo;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvSocial;
            TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
            if (tvSocial == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vBottomLine;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            id = R.id.vMainBg;
            View vMainBg = ViewBindings.findChildViewById(rootView, id);
            if (vMainBg == null) {
                break missingId;
            }

            id = R.id.vMainShadow;
            View vMainShadow = ViewBindings.findChildViewById(rootView, id);
            if (vMainShadow == null) {
                break missingId;
            }

            id = R.id.vMore;
            View vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            id = R.id.vTranslate;
            View vTranslate = ViewBindings.findChildViewById(rootView, id);
            if (vTranslate == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; rootView is cast again, giving the
            // same object already held in clMain.
            return new ItemRadarIssueBinding((ConstraintLayout) rootView, clMain, cvMain, ivMain,
                    ivSocial, ivSocialBig, ivTranslate, ivVideo, rvMain, tvDesc, tvSocial, tvTitle,
                    vBottomLine, vMainBg, vMainShadow, vMore, vTranslate);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
