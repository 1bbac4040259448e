/*
 * Holds typed references to the twenty public views of the fragment_topic_poll_share layout, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree from
 * that layout and hands the root to bind. bind searches the tree once per ID and passes every
 * match to the private constructor, and it can also be called directly on a tree inflated
 * elsewhere. If a required child is absent, bind stops at the first gap and throws a
 * NullPointerException naming that resource, so it never returns a partly filled object. All
 * fields are final and set once, which ties the binding to the one tree it was built from.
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

/**
 * 토픽 | 투표 공유하기
 **/
@SuppressWarnings("all")
public final class FragmentTopicPollShareBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot; it is the same object as clParent, because
     * bind passes the one root view into both slots.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clBg;
    @NonNull
    public final View clLine;
    @NonNull
    public final ConstraintLayout clOption;
    /**
     * Not found by ID: bind sets it to the root view cast to ConstraintLayout, so it and getRoot
     * return one object.
     */
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final CardView cvMain;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tvBadge;
    @NonNull
    public final TextView tvDesc1;
    @NonNull
    public final TextView tvDesc2;
    @NonNull
    public final TextView tvDesc3;
    @NonNull
    public final TextView tvDesc4;
    @NonNull
    public final View v0;
    @NonNull
    public final View v1;
    @NonNull
    public final View v2;
    @NonNull
    public final View v3;
    @NonNull
    public final View v4;

    /**
     * Private so that instances come only from bind, which checks every argument against null
     * before calling here; the arguments follow the field order.
     */
    private FragmentTopicPollShareBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clBg,
        @NonNull View clLine,
        @NonNull ConstraintLayout clOption,
        @NonNull ConstraintLayout clParent,
        @NonNull CardView cvMain,
        @NonNull ImageView ivBadge,
        @NonNull TextView tv1,
        @NonNull TextView tv2,
        @NonNull TextView tv3,
        @NonNull TextView tv4,
        @NonNull TextView tvBadge,
        @NonNull TextView tvDesc1,
        @NonNull TextView tvDesc2,
        @NonNull TextView tvDesc3,
        @NonNull TextView tvDesc4,
        @NonNull View v0,
        @NonNull View v1,
        @NonNull View v2,
        @NonNull View v3,
        @NonNull View v4
    ) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.clLine = clLine;
        this.clOption = clOption;
        this.clParent = clParent;
        this.cvMain = cvMain;
        this.ivBadge = ivBadge;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvBadge = tvBadge;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.v0 = v0;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Satisfies the ViewBinding contract by returning the outermost view of the tree that bind
        // received.
        return rootView;
    }

    @NonNull
    public static FragmentTopicPollShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // container; use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicPollShareBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is always told not to attach, even when attachToParent is true; passing
        // parent still lets it build layout parameters for the root from that container, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_topic_poll_share, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException; the view is added before bind runs, so binding sees the tree
        // already in place.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds this layout's IDs; the root itself must be a
     * ConstraintLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static FragmentTopicPollShareBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that just failed.
        int id;
        // Each lookup breaks out of this labeled block on null, which skips the return and falls
        // through to the throw; the label and the String below share a name but live in separate
        // Java namespaces, so they don't clash.
        missingId: {
            // The ID is stored before each lookup; moving an assignment after its call would make
            // a failure report the previous view's name. For example, if tv3 is missing, id is
            // R.id.tv3 at the break and the message names that resource.
            id = R.id.clBg;
            ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
            if (clBg == null) {
                break missingId;
            }

            id = R.id.clLine;
            View clLine = ViewBindings.findChildViewById(rootView, id);
            if (clLine == null) {
                break missingId;
            }

            id = R.id.clOption;
            ConstraintLayout clOption = ViewBindings.findChildViewById(rootView, id);
            if (clOption == null) {
                break missingId;
            }

            // The root is cast, not searched for, because findChildViewById looks only below
            // rootView and would not match the root's own ID.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivBadge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.tvDesc1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tvDesc2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tvDesc3;
            TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc3 == null) {
                break missingId;
            }

            id = R.id.tvDesc4;
            TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc4 == null) {
                break missingId;
            }

            id = R.id.v0;
            View v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            id = R.id.v3;
            View v3 = ViewBindings.findChildViewById(rootView, id);
            if (v3 == null) {
                break missingId;
            }

            id = R.id.v4;
            View v4 = ViewBindings.findChildViewById(rootView, id);
            if (v4 == null) {
                break missingId;
            }

            // Reached only when all nineteen searches found a view; rootView goes in twice in
            // effect, as the root and again as clParent.
            return new FragmentTopicPollShareBinding(
                (ConstraintLayout) rootView,
                clBg,
                clLine,
                clOption,
                clParent,
                cvMain,
                ivBadge,
                tv1,
                tv2,
                tv3,
                tv4,
                tvBadge,
                tvDesc1,
                tvDesc2,
                tvDesc3,
                tvDesc4,
                v0,
                v1,
                v2,
                v3,
                v4
            );
        }
        // Converts the failing integer ID into its full resource name for the message, using the
        // resources reachable from the root view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with a
        // null field that is marked NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
