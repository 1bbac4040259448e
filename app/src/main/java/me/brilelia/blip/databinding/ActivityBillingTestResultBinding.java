/*
 * Binds the activity_billing_test_result layout: inflate builds the tree from that resource, and
 * bind resolves fourteen required children into public final fields. bind either returns a
 * complete binding or throws with the name of the first missing ID. The root is cast to
 * ConstraintLayout and returned unchanged by getRoot. One child is a ConstraintLayout Group, which
 * applies its visibility to the views whose IDs it references, so changing the group can also show
 * or hide views that are reached through other fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityBillingTestResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    /**
     * The Group draws nothing itself. During layout it pushes its visibility onto every view it
     * references, which can override a visibility set directly on one of those views.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvA2;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final TextView tvB2;

    @NonNull
    public final TextView tvC;

    @NonNull
    public final TextView tvC2;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vHeader;

    @NonNull
    public final View vHeaderLine;

    /**
     * Private; bind supplies all fifteen references, root first, after checking the fourteen
     * children for null.
     */
    private ActivityBillingTestResultBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain,
            @NonNull Group group,
            @NonNull ImageView ivClose,
            @NonNull TextView tvA,
            @NonNull TextView tvA2,
            @NonNull TextView tvB,
            @NonNull TextView tvB2,
            @NonNull TextView tvC,
            @NonNull TextView tvC2,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle,
            @NonNull View vHeader,
            @NonNull View vHeaderLine
    ) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.group = group;
        this.ivClose = ivClose;
        this.tvA = tvA;
        this.tvA2 = tvA2;
        this.tvB = tvB;
        this.tvB2 = tvB2;
        this.tvC = tvC;
        this.tvC2 = tvC2;
        this.tvConfirm = tvConfirm;
        this.tvSubTitle = tvSubTitle;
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
    public static ActivityBillingTestResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than parent, which bind
        // requires. Attaching, when asked for, happens separately below.
        View root = inflater.inflate(R.layout.activity_billing_test_result, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The root is already attached
            // here if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillingTestResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.group;
            // Group resolves like any other view. An ID that names a different class throws
            // ClassCastException at this assignment.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // tvA through tvC2 are looked up in this order, so if tvB and tvB2 are both missing,
            // the message names only tvB, the first one reached.
            id = R.id.tvA;
            TextView tvA = ViewBindings.findChildViewById(rootView, id);
            if (tvA == null) {
                break missingId;
            }

            id = R.id.tvA2;
            TextView tvA2 = ViewBindings.findChildViewById(rootView, id);
            if (tvA2 == null) {
                break missingId;
            }

            id = R.id.tvB;
            TextView tvB = ViewBindings.findChildViewById(rootView, id);
            if (tvB == null) {
                break missingId;
            }

            id = R.id.tvB2;
            TextView tvB2 = ViewBindings.findChildViewById(rootView, id);
            if (tvB2 == null) {
                break missingId;
            }

            id = R.id.tvC;
            TextView tvC = ViewBindings.findChildViewById(rootView, id);
            if (tvC == null) {
                break missingId;
            }

            id = R.id.tvC2;
            TextView tvC2 = ViewBindings.findChildViewById(rootView, id);
            if (tvC2 == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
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

            // The cast requires a ConstraintLayout at the top of the layout; any other root type
            // throws ClassCastException after all the lookups have passed.
            return new ActivityBillingTestResultBinding((ConstraintLayout) rootView, clMain, group, ivClose, tvA, tvA2, tvB, tvB2, tvC, tvC2, tvConfirm, tvSubTitle, tvTitle, vHeader, vHeaderLine);
        }
        // Example: a missing tvConfirm lets the nine lookups before it succeed, leaves id as
        // R.id.tvConfirm, and yields a message ending in me.brilelia.blip:id/tvConfirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
