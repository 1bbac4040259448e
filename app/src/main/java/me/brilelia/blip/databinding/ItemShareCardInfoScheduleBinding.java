/*
 * Holds typed references to the twenty views of the item_share_card_info_schedule layout, among
 * them a RecyclerView and three groups of title, title-Tmp and value texts. Inflation passes the
 * root to bind, which looks up nineteen children by ID in a fixed order and throws a
 * NullPointerException naming the first absent one. Otherwise it returns a holder whose fields
 * never change. The root itself is exposed twice, through getRoot and as clMain.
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

public final class ItemShareCardInfoScheduleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDate;

    @NonNull
    public final ConstraintLayout clLocation;

    /**
     * The same object as rootView; bind assigns it from the root rather than looking it up, so it
     * is never null when the root is a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clMember;

    @NonNull
    public final ConstraintLayout clMid;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivType;

    /**
     * The binding gives this list no adapter or layout manager; RecyclerView shows nothing until
     * the caller sets both.
     */
    @NonNull
    public final RecyclerView rvMember;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDateTitle;

    @NonNull
    public final TextView tvDateTitleTmp;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLocationTitle;

    @NonNull
    public final TextView tvLocationTitleTmp;

    @NonNull
    public final TextView tvMember;

    @NonNull
    public final TextView tvMemberTitle;

    @NonNull
    public final TextView tvMemberTitleTmp;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTypeDesc;

    /**
     * Typed only as View, so callers must cast for anything subclass-specific.
     */
    @NonNull
    public final View vTitle;

    /**
     * Private; bind must pass the values in this exact order, since many parameters share a type
     * and a swap would still compile.
     */
    private ItemShareCardInfoScheduleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clDate, @NonNull ConstraintLayout clLocation,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMember,
            @NonNull ConstraintLayout clMid, @NonNull CardView cvMain, @NonNull ImageView ivType,
            @NonNull RecyclerView rvMember, @NonNull TextView tvDate,
            @NonNull TextView tvDateTitle, @NonNull TextView tvDateTitleTmp,
            @NonNull TextView tvLocation, @NonNull TextView tvLocationTitle,
            @NonNull TextView tvLocationTitleTmp, @NonNull TextView tvMember,
            @NonNull TextView tvMemberTitle, @NonNull TextView tvMemberTitleTmp,
            @NonNull TextView tvTitle, @NonNull TextView tvTypeDesc, @NonNull View vTitle) {
        this.rootView = rootView;
        this.clDate = clDate;
        this.clLocation = clLocation;
        this.clMain = clMain;
        this.clMember = clMember;
        this.clMid = clMid;
        this.cvMain = cvMain;
        this.ivType = ivType;
        this.rvMember = rvMember;
        this.tvDate = tvDate;
        this.tvDateTitle = tvDateTitle;
        this.tvDateTitleTmp = tvDateTitleTmp;
        this.tvLocation = tvLocation;
        this.tvLocationTitle = tvLocationTitle;
        this.tvLocationTitleTmp = tvLocationTitleTmp;
        this.tvMember = tvMember;
        this.tvMemberTitle = tvMemberTitle;
        this.tvMemberTitleTmp = tvMemberTitleTmp;
        this.tvTitle = tvTitle;
        this.tvTypeDesc = tvTypeDesc;
        this.vTitle = vTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareCardInfoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareCardInfoScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call yields the inflated root, which bind requires; the
        // parent only supplies layout params, and any attaching follows by hand.
        View root = inflater.inflate(R.layout.item_share_card_info_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareCardInfoScheduleBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID being tried, so at a break it names the first absent view; with tvDate
        // and tvTitle both missing, the block exits at tvDate and the message names it.
        missingId: {
            id = R.id.clDate;
            ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
            if (clDate == null) {
                break missingId;
            }

            id = R.id.clLocation;
            ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
            if (clLocation == null) {
                break missingId;
            }

            // The root is cast here, after clDate and clLocation are found, so a layout missing
            // clDate reports that ID even if its root is the wrong type. Only once both are
            // present would a non-ConstraintLayout root raise ClassCastException at this line.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.clMember;
            ConstraintLayout clMember = ViewBindings.findChildViewById(rootView, id);
            if (clMember == null) {
                break missingId;
            }

            id = R.id.clMid;
            ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
            if (clMid == null) {
                break missingId;
            }

            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.rvMember;
            // findChildViewById is generic, so the declared type decides the cast; an element with
            // this ID that is not a RecyclerView raises ClassCastException rather than the
            // missing-view error.
            RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
            if (rvMember == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDateTitle;
            TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTitle == null) {
                break missingId;
            }

            id = R.id.tvDateTitleTmp;
            TextView tvDateTitleTmp = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTitleTmp == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvLocationTitle;
            TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationTitle == null) {
                break missingId;
            }

            id = R.id.tvLocationTitleTmp;
            TextView tvLocationTitleTmp = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationTitleTmp == null) {
                break missingId;
            }

            id = R.id.tvMember;
            TextView tvMember = ViewBindings.findChildViewById(rootView, id);
            if (tvMember == null) {
                break missingId;
            }

            id = R.id.tvMemberTitle;
            TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberTitle == null) {
                break missingId;
            }

            id = R.id.tvMemberTitleTmp;
            TextView tvMemberTitleTmp = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberTitleTmp == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTypeDesc;
            TextView tvTypeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeDesc == null) {
                break missingId;
            }

            id = R.id.vTitle;
            View vTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTitle == null) {
                break missingId;
            }

            // Casting rootView again yields the same object as clMain, so getRoot and clMain refer
            // to one view.
            return new ItemShareCardInfoScheduleBinding((ConstraintLayout) rootView, clDate,
                    clLocation, clMain, clMember, clMid, cvMain, ivType, rvMember, tvDate,
                    tvDateTitle, tvDateTitleTmp, tvLocation, tvLocationTitle, tvLocationTitleTmp,
                    tvMember, tvMemberTitle, tvMemberTitleTmp, tvTitle, tvTypeDesc, vTitle);
        }
        // getResourceName gives the ID in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
