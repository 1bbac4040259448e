/*
 * Binds one inflated item_common_content_top_banner_group layout and exposes its ConstraintLayout
 * root and five descendant views as final fields. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds each child by its R.id value and either builds the binding or
 * throws. bind can also be called directly on a view inflated elsewhere. The root must be a
 * ConstraintLayout and every looked-up child must exist below it, so a caller gets a fully filled
 * binding or an exception, never a partial one.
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
import androidx.viewpager2.widget.ViewPager2;

import me.brilelia.blip.R;

public final class ItemCommonContentTopBannerGroupBinding implements ViewBinding {

    /**
     * Holds the same object as clMain, because bind passes the cast root for both. getRoot is the
     * only way to reach it under this name.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPage;

    @NonNull
    public final android.widget.TextView tvNow;

    @NonNull
    public final android.widget.TextView tvPageTmp;

    @NonNull
    public final android.widget.TextView tvTotal;

    @NonNull
    public final ViewPager2 vp;

    private ItemCommonContentTopBannerGroupBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                                   @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain,
                                                   @NonNull androidx.constraintlayout.widget.ConstraintLayout clPage,
                                                   @NonNull android.widget.TextView tvNow,
                                                   @NonNull android.widget.TextView tvPageTmp,
                                                   @NonNull android.widget.TextView tvTotal,
                                                   @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.clPage = clPage;
        this.tvNow = tvNow;
        this.tvPageTmp = tvPageTmp;
        this.tvTotal = tvTotal;
        this.vp = vp;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no parent to turn the root's layout_ attributes into
     * LayoutParams, so those attributes wait until the view is added to a container.
     */
    @NonNull
    public static ItemCommonContentTopBannerGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonContentTopBannerGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root.
        // Attachment is always false here and is done by addView below instead, so the root of the
        // item is what gets bound, not the parent. If attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_common_content_top_banner_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonContentTopBannerGroupBinding bind(@NonNull View rootView) {
        int id;
        // A root of any other type fails here with ClassCastException, before any child is
        // searched for.
        androidx.constraintlayout.widget.ConstraintLayout clMain = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        // Each lookup writes its ID into id before searching, so a break leaves id naming the
        // first view not found. For example, if clPage exists but tvNow does not, the message
        // names R.id.tvNow. Lookups run in this order, so with several missing views only the
        // earliest is reported.
        missingId:
        {
            id = R.id.clPage;
            androidx.constraintlayout.widget.ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
            if (clPage == null) {
                break missingId;
            }

            id = R.id.tvNow;
            android.widget.TextView tvNow = ViewBindings.findChildViewById(rootView, id);
            if (tvNow == null) {
                break missingId;
            }

            id = R.id.tvPageTmp;
            android.widget.TextView tvPageTmp = ViewBindings.findChildViewById(rootView, id);
            if (tvPageTmp == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            android.widget.TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            return new ItemCommonContentTopBannerGroupBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    clMain, clPage, tvNow, tvPageTmp, tvTotal, vp);
        }

        // getResourceName turns the int ID into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
