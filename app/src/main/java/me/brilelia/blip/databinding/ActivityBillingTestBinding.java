/*
 * Binds the activity_billing_test layout in the same way: inflate creates the tree from that
 * resource, and bind resolves twelve required children by ID into public final fields. bind throws
 * if any child is absent, so a returned binding never holds a null view. The root must be a
 * ConstraintLayout, and getRoot hands back that same object. The children include a RecyclerView,
 * whose adapter and contents are left entirely to the caller.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityBillingTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBlip;

    @NonNull
    public final NestedScrollView nsv;

    /**
     * Only the reference is stored; this class sets no adapter on the RecyclerView.
     */
    @NonNull
    public final RecyclerView rvMain;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSubscribe;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vHeader;

    @NonNull
    public final View vHeaderLine;

    /**
     * Private; only bind calls it, after every argument has been checked for null.
     */
    private ActivityBillingTestBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clBottom,
        @NonNull ConstraintLayout clMain,
        @NonNull ImageView ivBack,
        @NonNull ImageView ivBlip,
        @NonNull NestedScrollView nsv,
        @NonNull RecyclerView rvMain,
        @NonNull TextView tvPrice,
        @NonNull TextView tvSubTitle,
        @NonNull TextView tvSubscribe,
        @NonNull TextView tvTitle,
        @NonNull View vHeader,
        @NonNull View vHeaderLine
    ) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clMain = clMain;
        this.ivBack = ivBack;
        this.ivBlip = ivBlip;
        this.nsv = nsv;
        this.rvMain = rvMain;
        this.tvPrice = tvPrice;
        this.tvSubTitle = tvSubTitle;
        this.tvSubscribe = tvSubscribe;
        this.tvTitle = tvTitle;
        this.vHeader = vHeader;
        this.vHeaderLine = vHeaderLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillingTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so this call returns the layout root itself,
        // which bind needs; parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_billing_test, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillingTestBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBlip;
            ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
            if (ivBlip == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.rvMain;
            // A view under this ID that is not a RecyclerView fails the implicit cast with
            // ClassCastException instead of the null check.
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvSubscribe;
            TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vHeader;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            id = R.id.vHeaderLine;
            View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderLine == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so a layout with another root type fails here;
            // the arguments follow the constructor's parameter order.
            return new ActivityBillingTestBinding((ConstraintLayout) rootView, clBottom, clMain, ivBack, ivBlip, nsv, rvMain, tvPrice, tvSubTitle, tvSubscribe, tvTitle, vHeader, vHeaderLine);
        }
        // Example: if tvPrice is missing, the six lookups before it succeed, id is R.id.tvPrice,
        // and the message ends with me.brilelia.blip:id/tvPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
