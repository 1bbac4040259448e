/*
 * Wraps the activity_billing layout: inflate builds the view tree from that resource and passes
 * its root to bind, which looks up each required child by ID and keeps it in a public final field.
 * Callers then reach views through typed references instead of repeated lookups. bind either
 * returns a complete binding or throws, so once an instance exists the root and all 29 child
 * references are non-null. The root must be a ConstraintLayout because bind casts it to one, and
 * getRoot returns that same object. Nothing is reassigned after construction; the binding holds
 * references into the inflated tree and does not manage its lifetime.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityBillingBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; bind fills it
     * with the very view it was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The child fields are public and final. bind assigns each one once through the constructor,
     * after confirming that the view exists, so callers can use them without null checks.
     */
    @NonNull
    public final ConstraintLayout clApi;

    @NonNull
    public final ConstraintLayout clBilling;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clStatus;

    /**
     * EditText is the editable widget among these fields; this class neither reads nor writes its
     * text, so handling input is up to the caller.
     */
    @NonNull
    public final EditText etApiV1;

    @NonNull
    public final EditText etApiV2;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivWrite;

    /**
     * A scroll container may hold other fields' views inside it. Nesting does not matter to bind,
     * because each lookup searches the whole subtree under the root.
     */
    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final TextView tvApiTitle;

    @NonNull
    public final TextView tvApiV1;

    @NonNull
    public final TextView tvApiV2;

    @NonNull
    public final TextView tvBilling1;

    @NonNull
    public final TextView tvBilling2;

    @NonNull
    public final TextView tvBillingConsume1;

    @NonNull
    public final TextView tvBillingConsume2;

    @NonNull
    public final TextView tvBillingInApp1;

    @NonNull
    public final TextView tvBillingInApp2;

    @NonNull
    public final TextView tvBillingTitle;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToken;

    /**
     * Fields typed as plain View take whatever widget class the layout has under that ID, so for
     * these only a missing view can make bind fail.
     */
    @NonNull
    public final View vApiV1;

    @NonNull
    public final View vApiV2;

    @NonNull
    public final View vHeader;

    @NonNull
    public final View vHeaderLine;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null. It only copies references, one field per parameter, in the same order that bind passes
     * them.
     */
    private ActivityBillingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clApi,
            @NonNull ConstraintLayout clBilling,
            @NonNull ConstraintLayout clMain,
            @NonNull ConstraintLayout clStatus,
            @NonNull EditText etApiV1,
            @NonNull EditText etApiV2,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivWrite,
            @NonNull NestedScrollView nsv,
            @NonNull TextView tvApiTitle,
            @NonNull TextView tvApiV1,
            @NonNull TextView tvApiV2,
            @NonNull TextView tvBilling1,
            @NonNull TextView tvBilling2,
            @NonNull TextView tvBillingConsume1,
            @NonNull TextView tvBillingConsume2,
            @NonNull TextView tvBillingInApp1,
            @NonNull TextView tvBillingInApp2,
            @NonNull TextView tvBillingTitle,
            @NonNull TextView tvReset,
            @NonNull TextView tvStatus,
            @NonNull TextView tvStatusTitle,
            @NonNull TextView tvTitle,
            @NonNull TextView tvToken,
            @NonNull View vApiV1,
            @NonNull View vApiV2,
            @NonNull View vHeader,
            @NonNull View vHeaderLine
    ) {
        this.rootView = rootView;
        this.clApi = clApi;
        this.clBilling = clBilling;
        this.clMain = clMain;
        this.clStatus = clStatus;
        this.etApiV1 = etApiV1;
        this.etApiV2 = etApiV2;
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.ivWrite = ivWrite;
        this.nsv = nsv;
        this.tvApiTitle = tvApiTitle;
        this.tvApiV1 = tvApiV1;
        this.tvApiV2 = tvApiV2;
        this.tvBilling1 = tvBilling1;
        this.tvBilling2 = tvBilling2;
        this.tvBillingConsume1 = tvBillingConsume1;
        this.tvBillingConsume2 = tvBillingConsume2;
        this.tvBillingInApp1 = tvBillingInApp1;
        this.tvBillingInApp2 = tvBillingInApp2;
        this.tvBillingTitle = tvBillingTitle;
        this.tvReset = tvReset;
        this.tvStatus = tvStatus;
        this.tvStatusTitle = tvStatusTitle;
        this.tvTitle = tvTitle;
        this.tvToken = tvToken;
        this.vApiV1 = vApiV1;
        this.vApiV2 = vApiV2;
        this.vHeader = vHeader;
        this.vHeaderLine = vHeaderLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent: the root gets no parent-supplied layout params and
        // is attached nowhere, so placing it is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the layout's own root rather than the
        // parent, and bind needs that root. parent is used only to create layout params for it.
        View root = inflater.inflate(R.layout.activity_billing, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is dereferenced
            // here.
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityBillingBinding bind(@NonNull View rootView) {
        // Declared outside the block so that its last value survives the break and reaches the
        // error path below.
        int id;
        missingId:
        {
            id = R.id.clApi;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has that ID. Its result is cast to the declared type, so a view of another class
            // under this ID throws ClassCastException here rather than reaching the null check.
            ConstraintLayout clApi = ViewBindings.findChildViewById(rootView, id);
            if (clApi == null) {
                break missingId;
            }

            id = R.id.clBilling;
            ConstraintLayout clBilling = ViewBindings.findChildViewById(rootView, id);
            if (clBilling == null) {
                break missingId;
            }

            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.clStatus;
            ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
            if (clStatus == null) {
                break missingId;
            }

            // Lookups run in declaration order, so reaching this one means every earlier view was
            // found. For example, if etApiV1 is absent, the four layouts before it resolve, id
            // becomes R.id.etApiV1, and the break carries that ID into the message.
            id = R.id.etApiV1;
            EditText etApiV1 = ViewBindings.findChildViewById(rootView, id);
            if (etApiV1 == null) {
                break missingId;
            }

            id = R.id.etApiV2;
            EditText etApiV2 = ViewBindings.findChildViewById(rootView, id);
            if (etApiV2 == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ivWrite;
            ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
            if (ivWrite == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.tvApiTitle;
            TextView tvApiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvApiTitle == null) {
                break missingId;
            }

            id = R.id.tvApiV1;
            TextView tvApiV1 = ViewBindings.findChildViewById(rootView, id);
            if (tvApiV1 == null) {
                break missingId;
            }

            id = R.id.tvApiV2;
            TextView tvApiV2 = ViewBindings.findChildViewById(rootView, id);
            if (tvApiV2 == null) {
                break missingId;
            }

            id = R.id.tvBilling1;
            TextView tvBilling1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBilling1 == null) {
                break missingId;
            }

            id = R.id.tvBilling2;
            TextView tvBilling2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBilling2 == null) {
                break missingId;
            }

            id = R.id.tvBillingConsume1;
            TextView tvBillingConsume1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBillingConsume1 == null) {
                break missingId;
            }

            id = R.id.tvBillingConsume2;
            TextView tvBillingConsume2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBillingConsume2 == null) {
                break missingId;
            }

            id = R.id.tvBillingInApp1;
            TextView tvBillingInApp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBillingInApp1 == null) {
                break missingId;
            }

            id = R.id.tvBillingInApp2;
            TextView tvBillingInApp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBillingInApp2 == null) {
                break missingId;
            }

            id = R.id.tvBillingTitle;
            TextView tvBillingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBillingTitle == null) {
                break missingId;
            }

            id = R.id.tvReset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvStatusTitle;
            TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvToken;
            TextView tvToken = ViewBindings.findChildViewById(rootView, id);
            if (tvToken == null) {
                break missingId;
            }

            // These plain View lookups accept any widget class under the ID, so only a missing
            // view can stop bind here.
            id = R.id.vApiV1;
            View vApiV1 = ViewBindings.findChildViewById(rootView, id);
            if (vApiV1 == null) {
                break missingId;
            }

            id = R.id.vApiV2;
            View vApiV2 = ViewBindings.findChildViewById(rootView, id);
            if (vApiV2 == null) {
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

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException here even after every child was found.
            return new ActivityBillingBinding((ConstraintLayout) rootView, clApi, clBilling, clMain, clStatus, etApiV1, etApiV2, ivBack, ivSetting, ivWrite, nsv, tvApiTitle, tvApiV1, tvApiV2, tvBilling1, tvBilling2, tvBillingConsume1, tvBillingConsume2, tvBillingInApp1, tvBillingInApp2, tvBillingTitle, tvReset, tvStatus, tvStatusTitle, tvTitle, tvToken, vApiV1, vApiV2, vHeader, vHeaderLine);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry form, for example me.brilelia.blip:id/etApiV1, so the message is
        // readable. This local shares the label's name, which Java allows because labels and
        // variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, before any binding exists, keeps the non-null guarantee on every field: a
        // missing view shows up when bind is called, not later as a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
