/*
 * Gives typed, non-null access to the views of the item_radar_image layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind casts the root to ConstraintLayout, finds each required child by id
 * and passes them all to the private constructor. A binding therefore exists only when every
 * listed view was found; otherwise bind throws a NullPointerException naming the first id it could
 * not find. All fields are final and set once, so a binding stays tied to the single view tree it
 * was built from.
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

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;

public final class ItemRadarImageBinding implements ViewBinding {
    /**
     * Holds the same object as clMain, because bind passes the cast root for both; it is private
     * and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not found by a child lookup: bind takes the root view itself, so changes made through clMain
     * apply to the whole item.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSocial;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final ImageView ivVideo;

    /**
     * Typed as LottieAnimationView, so the view carrying R.id.lavMark in the layout must be of
     * that class or bind fails with a ClassCastException rather than the missing-id error.
     */
    @NonNull
    public final LottieAnimationView lavMark;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHash;

    @NonNull
    public final TextView tvSocial;

    @NonNull
    public final TextView tvTranslate;

    @NonNull
    public final View vAnalysis;

    @NonNull
    public final View vMark;

    @NonNull
    public final View vSpace;

    @NonNull
    public final View vTranslate;

    @NonNull
    public final View vTranslateLeftSpace;

    @NonNull
    public final View vTranslateRightSpace;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemRadarImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivMain,
            @NonNull ImageView ivMark, @NonNull ImageView ivMore, @NonNull ImageView ivSocial,
            @NonNull ImageView ivTag, @NonNull ImageView ivVideo,
            @NonNull LottieAnimationView lavMark, @NonNull TextView tvDesc,
            @NonNull TextView tvHash, @NonNull TextView tvSocial, @NonNull TextView tvTranslate,
            @NonNull View vAnalysis, @NonNull View vMark, @NonNull View vSpace,
            @NonNull View vTranslate, @NonNull View vTranslateLeftSpace,
            @NonNull View vTranslateRightSpace) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.cvMain = cvMain;
        this.ivMain = ivMain;
        this.ivMark = ivMark;
        this.ivMore = ivMore;
        this.ivSocial = ivSocial;
        this.ivTag = ivTag;
        this.ivVideo = ivVideo;
        this.lavMark = lavMark;
        this.tvDesc = tvDesc;
        this.tvHash = tvHash;
        this.tvSocial = tvSocial;
        this.tvTranslate = tvTranslate;
        this.vAnalysis = vAnalysis;
        this.vMark = vMark;
        this.vSpace = vSpace;
        this.vTranslate = vTranslate;
        this.vTranslateLeftSpace = vTranslateLeftSpace;
        this.vTranslateRightSpace = vTranslateRightSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout, the same object as clMain.
        return rootView;
    }

    @NonNull
    public static ItemRadarImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes have no parent to be
        // resolved against, so they are not turned into LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadarImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the parent is passed only so the root gets LayoutParams
        // matching that parent type.
        View root = inflater.inflate(R.layout.item_radar_image, parent, false);
        if (attachToParent) {
            // Adds the root by hand when requested, so parent must be non-null whenever
            // attachToParent is true, or this call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts rootView to ConstraintLayout before any lookup, so a root of another class throws
     * ClassCastException first; each found child is also cast to its field's type on assignment.
     */
    @NonNull
    public static ItemRadarImageBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Each failed lookup leaves this labeled block with break, which skips the return and
        // reaches the throw with id still holding the id that just failed.
        missingId: {
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // Lookups run in this fixed order, so if cvMain and tvDesc are both absent, only
            // cvMain is named in the exception.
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

            id = R.id.ivMark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivSocial;
            ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
            if (ivSocial == null) {
                break missingId;
            }

            id = R.id.ivTag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.ivVideo;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.lavMark;
            LottieAnimationView lavMark = ViewBindings.findChildViewById(rootView, id);
            if (lavMark == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvHash;
            TextView tvHash = ViewBindings.findChildViewById(rootView, id);
            if (tvHash == null) {
                break missingId;
            }

            id = R.id.tvSocial;
            TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
            if (tvSocial == null) {
                break missingId;
            }

            id = R.id.tvTranslate;
            TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }

            id = R.id.vAnalysis;
            View vAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (vAnalysis == null) {
                break missingId;
            }

            id = R.id.vMark;
            View vMark = ViewBindings.findChildViewById(rootView, id);
            if (vMark == null) {
                break missingId;
            }

            id = R.id.vSpace;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            id = R.id.vTranslate;
            View vTranslate = ViewBindings.findChildViewById(rootView, id);
            if (vTranslate == null) {
                break missingId;
            }

            id = R.id.vTranslateLeftSpace;
            View vTranslateLeftSpace = ViewBindings.findChildViewById(rootView, id);
            if (vTranslateLeftSpace == null) {
                break missingId;
            }

            id = R.id.vTranslateRightSpace;
            View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
            if (vTranslateRightSpace == null) {
                break missingId;
            }

            // Reached only after every lookup returned a view; rootView is cast again here, giving
            // the same object already held in clMain.
            return new ItemRadarImageBinding((ConstraintLayout) rootView, clMain, cvMain, ivMain,
                    ivMark, ivMore, ivSocial, ivTag, ivVideo, lavMark, tvDesc, tvHash, tvSocial,
                    tvTranslate, vAnalysis, vMark, vSpace, vTranslate, vTranslateLeftSpace,
                    vTranslateRightSpace);
        }
        // getResourceName turns the int id into its full resource name in package:type/entry form,
        // and throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name from the line above, which tells the maintainer
        // which layout child is absent or has a different id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
