/*
 * Binds the item_today_banner_radar_image layout's views to typed final fields, including nested
 * layouts, a CardView and a HoleCircleView. The inflate overloads inflate that layout and give its
 * root to bind. bind looks up every child by id, casts the root to ConstraintLayout and calls the
 * private constructor only when every lookup succeeds. Any instance therefore has all public
 * fields non-null, and getRoot returns the same view as clParent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.curve.HoleCircleView;

public final class ItemTodayBannerRadarImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBg;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final HoleCircleView hcv;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final ImageView ivSocial;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vMore;

    /**
     * The constructor is private and only stores references, so each non-null guarantee rests on
     * the checks in bind.
     */
    private ItemTodayBannerRadarImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
            @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTop, @NonNull CardView cvMain,
            @NonNull HoleCircleView hcv, @NonNull ImageView ivMain, @NonNull ImageView ivSocial, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle, @NonNull View vMore) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.clParent = clParent;
        this.clTop = clTop;
        this.cvMain = cvMain;
        this.hcv = hcv;
        this.ivMain = ivMain;
        this.ivSocial = ivSocial;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vMore = vMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTodayBannerRadarImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodayBannerRadarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the return value as the inflated root, which bind needs.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.item_today_banner_radar_image, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a view already added to parent stays there.
        return bind(root);
    }

    @NonNull
    public static ItemTodayBannerRadarImageBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // Each break exits with id still set to the lookup that returned null.
        missingId: {
            id = R.id.clBg;
            ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
            if (clBg == null) {
                break missingId;
            }

            // This cast happens after clBg is found. A missing clBg is therefore reported before a
            // wrong root type.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.clTop;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.hcv;
            // The result is cast to HoleCircleView on assignment. A view with this id of any other
            // class throws ClassCastException, while an absent one gives null and breaks.
            HoleCircleView hcv = ViewBindings.findChildViewById(rootView, id);
            if (hcv == null) {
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

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vMore;
            View vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            // Casting rootView again yields the same object as clParent.
            return new ItemTodayBannerRadarImageBinding((ConstraintLayout) rootView, clBg, clParent, clTop, cvMain, hcv,
                    ivMain, ivSocial, tvDesc, tvTitle, vMore);
        }
        // With, for example, ivSocial the first one absent, id is R.id.ivSocial and its full
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
