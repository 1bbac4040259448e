/*
 * Binds the item_today_banner_notice layout's views to typed final fields: a CardView, an image,
 * two text views and a plain view. The inflate overloads inflate the layout and pass its root to
 * bind. bind casts the root, finds each child by id and builds the binding only when all are
 * present. The public fields are therefore non-null for any instance, and getRoot and clParent
 * return the same view.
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

public final class ItemTodayBannerNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vMore;

    /**
     * Reached only from bind, after every lookup has succeeded.
     */
    private ItemTodayBannerNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
            @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
            @NonNull View vMore) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.cvMain = cvMain;
        this.ivMain = ivMain;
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
    public static ItemTodayBannerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodayBannerNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so the inflated root is returned for bind. A non-null parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.item_today_banner_notice, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTodayBannerNoticeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // Unlike the lookups, this cast needs no id and comes before any break. A root of
            // another type fails here before any child is checked.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cvMain;
            // findChildViewById searches beneath the root. A found view is cast to CardView on
            // assignment, so a mismatched type throws instead of returning null.
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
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

            // The repeated cast gives the same object as clParent.
            return new ItemTodayBannerNoticeBinding((ConstraintLayout) rootView, clParent, cvMain, ivMain, tvDesc,
                    tvTitle, vMore);
        }
        // id is assigned before every break, so it always names the failed lookup. For example, a
        // missing tvDesc yields R.id.tvDesc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
