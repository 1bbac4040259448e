/*
 * Holds typed references to the views of the activity_guide_v2 layout that bind looks up, so
 * callers can use fields instead of searching the view tree. There are two ways in: inflate builds
 * the tree and passes its new root to bind, or bind is called directly on a tree that already
 * exists. bind finds each id under the root in a fixed order and passes every result to the
 * private constructor. The root ConstraintLayout can be reached both through getRoot and through
 * the clMain field, because both hold the same object. If any id is absent, binding stops at the
 * first one and throws, so no partial object is returned.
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
 * All fields are final and set once by the private constructor. Inside this class only bind calls
 * that constructor, after every lookup has succeeded, so no field is ever null.
 */
public final class ActivityGuideV2Binding implements ViewBinding {
    /**
     * Same object as clMain, because bind passes the cast root in both positions.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBody;

    /**
     * Holds the root view itself, not a child of it. bind fills it by casting the root rather than
     * by looking up an id.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clText;

    @NonNull
    public final ConstraintLayout clType;

    @NonNull
    public final ConstraintLayout clType1;

    @NonNull
    public final ConstraintLayout clType2;

    @NonNull
    public final ConstraintLayout clType3;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivBlip1;

    @NonNull
    public final ImageView ivBlip2;

    @NonNull
    public final ImageView ivBlip3;

    @NonNull
    public final ImageView ivCheck1;

    @NonNull
    public final ImageView ivCheck2;

    @NonNull
    public final ImageView ivCheck3;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    /**
     * Parameters follow the field declaration order, after the root. Most of them share a few
     * types, so swapping two of them, such as ivCheck1 and ivCheck2, still compiles; the argument
     * list in bind must stay aligned with these parameters.
     */
    private ActivityGuideV2Binding(@NonNull final ConstraintLayout rootView_,
                                   @NonNull final ConstraintLayout clBody_, @NonNull final ConstraintLayout clMain_,
                                   @NonNull final ConstraintLayout clText_, @NonNull final ConstraintLayout clType_,
                                   @NonNull final ConstraintLayout clType1_, @NonNull final ConstraintLayout clType2_,
                                   @NonNull final ConstraintLayout clType3_, @NonNull final CardView cvMain_,
                                   @NonNull final ImageView ivBlip1_, @NonNull final ImageView ivBlip2_,
                                   @NonNull final ImageView ivBlip3_, @NonNull final ImageView ivCheck1_,
                                   @NonNull final ImageView ivCheck2_, @NonNull final ImageView ivCheck3_,
                                   @NonNull final ImageView ivMain_, @NonNull final TextView tvButton_,
                                   @NonNull final TextView tvDesc_, @NonNull final TextView tvTitle_,
                                   @NonNull final TextView tvTitle1_, @NonNull final TextView tvTitle2_,
                                   @NonNull final TextView tvTitle3_, @NonNull final View vLine1_,
                                   @NonNull final View vLine2_, @NonNull final View vLine3_) {
        this.rootView = rootView_;
        this.clBody = clBody_;
        this.clMain = clMain_;
        this.clText = clText_;
        this.clType = clType_;
        this.clType1 = clType1_;
        this.clType2 = clType2_;
        this.clType3 = clType3_;
        this.cvMain = cvMain_;
        this.ivBlip1 = ivBlip1_;
        this.ivBlip2 = ivBlip2_;
        this.ivBlip3 = ivBlip3_;
        this.ivCheck1 = ivCheck1_;
        this.ivCheck2 = ivCheck2_;
        this.ivCheck3 = ivCheck3_;
        this.ivMain = ivMain_;
        this.tvButton = tvButton_;
        this.tvDesc = tvDesc_;
        this.tvTitle = tvTitle_;
        this.tvTitle1 = tvTitle1_;
        this.tvTitle2 = tvTitle2_;
        this.tvTitle3 = tvTitle3_;
        this.vLine1 = vLine1_;
        this.vLine2 = vLine2_;
        this.vLine3 = vLine3_;
    }

    /**
     * Returns the same ConstraintLayout as clMain.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the returned root starts out detached.
     */
    @NonNull
    public static ActivityGuideV2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityGuideV2Binding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root rather than the
        // parent. A given parent only supplies LayoutParams, and any attaching happens afterwards
        // through addView.
        final View root = inflater.inflate(R.layout.activity_guide_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching. If a view is missing, the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Expects a ConstraintLayout root with every listed id among its descendants.
     * findChildViewById searches only below the root, so the root's own id is never matched by it.
     */
    @NonNull
    public static ActivityGuideV2Binding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that
        // failed, and the code after the block reports that view.
        int id;
        // A failed lookup breaks out of this labeled block, which skips the remaining lookups and
        // the return. Falling out of the block therefore always means some view was missing.
        missingId: {
            id = R.id.clBody;
            final ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
            if (clBody == null) {
                break missingId;
            }

            // The root is cast here instead of looked up, since the lookup helper does not match
            // the root itself. A root of another class throws ClassCastException at this point,
            // after clBody has already been found.
            final ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.clText;
            final ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
            if (clText == null) {
                break missingId;
            }

            id = R.id.clType;
            final ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
            if (clType == null) {
                break missingId;
            }

            id = R.id.clType1;
            final ConstraintLayout clType1 = ViewBindings.findChildViewById(rootView, id);
            if (clType1 == null) {
                break missingId;
            }

            id = R.id.clType2;
            final ConstraintLayout clType2 = ViewBindings.findChildViewById(rootView, id);
            if (clType2 == null) {
                break missingId;
            }

            id = R.id.clType3;
            final ConstraintLayout clType3 = ViewBindings.findChildViewById(rootView, id);
            if (clType3 == null) {
                break missingId;
            }

            id = R.id.cvMain;
            // findChildViewById returns a generic type inferred from the variable. A view with
            // this id that is not a CardView therefore throws ClassCastException at this
            // assignment and never reaches the missing-view error.
            final CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivBlip1;
            final ImageView ivBlip1 = ViewBindings.findChildViewById(rootView, id);
            if (ivBlip1 == null) {
                break missingId;
            }

            id = R.id.ivBlip2;
            final ImageView ivBlip2 = ViewBindings.findChildViewById(rootView, id);
            if (ivBlip2 == null) {
                break missingId;
            }

            id = R.id.ivBlip3;
            final ImageView ivBlip3 = ViewBindings.findChildViewById(rootView, id);
            if (ivBlip3 == null) {
                break missingId;
            }

            id = R.id.ivCheck1;
            final ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck1 == null) {
                break missingId;
            }

            id = R.id.ivCheck2;
            final ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck2 == null) {
                break missingId;
            }

            id = R.id.ivCheck3;
            final ImageView ivCheck3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck3 == null) {
                break missingId;
            }

            id = R.id.ivMain;
            final ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.tvButton;
            final TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            final TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle1;
            final TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            final TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tvTitle3;
            final TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            id = R.id.vLine1;
            final View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.vLine2;
            final View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.vLine3;
            final View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) {
                break missingId;
            }

            // The cast root is passed twice, as rootView and as clMain, and the remaining
            // arguments follow field order. Example: if clText and vLine3 were both absent, only
            // clText would be reported, because the lookups run top to bottom and stop at the
            // first failure.
            return new ActivityGuideV2Binding(clMain, clBody, clMain, clText, clType, clType1, clType2, clType3,
                    cvMain, ivBlip1, ivBlip2, ivBlip3, ivCheck1, ivCheck2, ivCheck3, ivMain, tvButton, tvDesc, tvTitle,
                    tvTitle1, tvTitle2, tvTitle3, vLine1, vLine2, vLine3);
        }
        // getResourceName gives the full package:type/entry form. For example, a missing clText
        // yields "me.brilelia.blip:id/clText".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
